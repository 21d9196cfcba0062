package unnamed

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.events.ConsentChangedEvent

import java.util.Calendar
import java.util.Date

/**
 * Holds the single in-memory consent token, loads it from SharedPreferences on construction and
 * answers purpose and vendor status queries from it.
 */
internal class ConsentManager(
    private val sharedPreferences: SharedPreferences,
    private val vendorRepository: VendorPurposeResolver,
    private val configurationRepository: ConfigurationLoader,
    private val tcfRepository: TcfRepository,
    private val languagesHelper: TextResolver
) {

    private val essentialPurposes: Set<Purpose>
    /**
     * Lazy because essentialPurposes is only assigned inside init. Reads happen after
     * construction, so the ID set is built from the final value.
     */
    private val purposeIdsLazy = lazy { essentialPurposes.map { it.id }.toSet() }

    private lateinit var consentToken: ConsentToken
    private val additionalConsentLazy = lazy {
        AdditionalConsentStore(
            configurationRepository,
            vendorRepository
        )
    }

    val tcString: String?
        get() = tcfRepository.getTcString(sharedPreferences)

    init {

        // Keeps only configured essential IDs that are also custom purposes. As a side effect,
        // each matching purpose is flagged essential and moved out of every required vendor's
        // consent and legitimate-interest lists. This mutates shared vendor objects once, during
        // construction.
        essentialPurposes = configurationRepository.getAppConfiguration().getApp().essentialPurposes
            .filter { configurationRepository.getAppConfiguration().getApp().customPurposes.any { p -> p.id == it } }
            .toSet().run {
                // With no valid essential IDs, no purpose is flagged and no vendor list is
                // touched.
                if (isEmpty()) emptySet()
                else {
                    val customPurposeIds = configurationRepository.getAppConfiguration().getApp().customPurposes.map { it.id }
                    vendorRepository.getConsentPurposes().filter {
                        this.contains(it.id) && it.id in customPurposeIds
                    }.toSet().onEach { essentialPurpose ->
                        essentialPurpose.setEssential(true)
                        val purposeId = essentialPurpose.id
                        // Move the purpose to the essential purposes of every vendor using it
                        vendorRepository.getRequiredVendors().forEach { vendor ->
                            val removedPurpose = vendor.purposeIds.remove(purposeId)
                            val removedLegIntPurpose = vendor.legIntPurposeIds.remove(purposeId)
                            // Vendors that never listed the purpose get no essential entry.
                            if (removedPurpose || removedLegIntPurpose) {
                                vendor.essentialPurposeIds.add(purposeId)
                            }
                        }
                    }
                }
            }

        // Any failure from loadToken (missing, unparseable, wrong TCF version or expired token)
        // lands in the catch and replaces the token with an empty one.
        try {
            val config = configurationRepository.getAppConfiguration()
            val tcfVersion = tcfRepository.version

            // Get the updated date required from the configuration
            val requiredDate = config.getUser().parseExpiryDate()

            // Get the maximum duration (in seconds) for which a consent is valid, default is 366 days
            val consentDuration = config.getApp().consentDuration
            val configuredDuration = when (consentDuration) {
                is Number -> consentDuration.toLong()
                is String -> consentDuration.toLongOrDefault(31622400L)
                else -> 31622400L
            }
            // Zero, negative or unparseable durations fall back to 31622400 s, which is 366 ×
            // 86400.
            val requiredDuration = if (configuredDuration > 0L) configuredDuration else 31622400L

            // Get the grace period to apply on the last duration
            // Set to -1 for no grace period (default)
            val deniedConsentDuration = config.getApp().deniedConsentDuration
            val configuredDeniedDuration = when (deniedConsentDuration) {
                is Number -> deniedConsentDuration.toLong()
                is String -> deniedConsentDuration.toLongOrDefault(-1L)
                else -> -1L
            }
            // Any non-positive value becomes -1, which can never fall in the 1-until-age range
            // checked in loadToken, so no grace period applies.
            val deniedConsentGracePeriod = if (configuredDeniedDuration > 0L) configuredDeniedDuration else -1L

            // Load a token from SharedPreferences
            consentToken = loadToken(
                tcfVersion,
                requiredDate,
                requiredDuration,
                deniedConsentGracePeriod
            )

            // A loaded token was not re-saved, so TCF values are written here unless the marker
            // says this was already done.
            persistConsentOnce(force = true)
        } catch (e: Exception) {
            // Unable to load the token, reset it
            resetConsentToken()
            // resetConsentToken already stored TCF values through saveConsentToken, so only the
            // marker is set.
            persistConsentOnce(force = false)
        }
    }

    /**
     * Check if a given purpose is part of the essential purposes
     */
    fun isEssentialPurpose(purposeID: String): Boolean =
        essentialPurposeIds.contains(purposeID)

    /**
     * Return the list of the essential purpose IDs
     */
    val essentialPurposeIds: Set<String>
        get() = purposeIdsLazy.value

    /**
     * Get whether a purpose is enabled or disabled
     */
    fun getPurposeStatus(purposeId: String): ConsentStatus = when {
        // Essential purposes are never written to the token, so this branch is their only source
        // of ENABLE.
        isEssentialPurpose(purposeId) -> ConsentStatus.ENABLE // Essential purpose is always enabled
        consentToken.enabledPurposes.containsKey(purposeId) -> ConsentStatus.ENABLE
        consentToken.disabledPurposes.containsKey(purposeId) -> ConsentStatus.DISABLE
        else -> ConsentStatus.UNKNOWN
    }

    /**
     * Get whether a legitimate interest purpose is enabled or disabled
     */
    fun getLegitimatePurposeStatus(purposeId: String): ConsentStatus =
        if (vendorRepository.getPurpose(purposeId) == null) {
            // Unknown purposes stay UNKNOWN even under flag one.
            ConsentStatus.UNKNOWN
        } else if (configurationRepository.isFlagOneEnabled() || isEssentialPurpose(purposeId)) {
            // Token choices are not checked for Flag 1 configurations and essential purposes
            ConsentStatus.ENABLE
        } else {
            // Only an explicit DISABLE survives. Both ENABLE and UNKNOWN map to ENABLE, so
            // legitimate interest defaults to enabled.
            when {
                consentToken.enabledLegitimatePurposes.containsKey(purposeId) -> ConsentStatus.ENABLE
                consentToken.disabledLegitimatePurposes.containsKey(purposeId) -> ConsentStatus.DISABLE
                else -> ConsentStatus.UNKNOWN
            }.takeIf { it == ConsentStatus.DISABLE } ?: ConsentStatus.ENABLE
        }

    /**
     * Get whether a vendor is enabled or disabled
     */
    fun getVendorStatus(vendorId: String): ConsentStatus {
        val vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN
        // Exemption is checked before the token, so an exempt vendor is enabled even if the token
        // disables it. A vendor missing from the token counts as DISABLE, and so does any purpose
        // whose status is not ENABLE. Essential purposes were moved out of purposeIds in init and
        // so never count here.
        return when {
            // Exempt vendors are always enabled
            isExempt(vendor) -> ConsentStatus.ENABLE
            // If the vendor is disabled, everything else is disabled
            consentToken.getVendorStatus(vendorId) != ConsentStatus.ENABLE -> ConsentStatus.DISABLE
            // If some of the vendor purposes is disabled, the vendor needs to be disabled
            vendor.purposeIds.any { purposeId ->
                getPurposeStatus(purposeId) != ConsentStatus.ENABLE
            } -> ConsentStatus.DISABLE
            else -> ConsentStatus.ENABLE
        }
    }

    /**
     * Get whether a legitimate interest vendor is enabled or disabled
     */
    fun getLegIntVendorStatus(vendorId: String): ConsentStatus {

        val vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN
        // Unlike getVendorStatus, an explicit token DISABLE wins over exemption here. UNKNOWN does
        // not disable.
        return when {
            // If the vendor is disabled, everything else is disabled
            consentToken.getLegitimateVendorStatus(vendorId) == ConsentStatus.DISABLE -> ConsentStatus.DISABLE
            // Exempt vendors are always enabled
            isExempt(vendor) -> ConsentStatus.ENABLE
            // If some of the vendor purposes is disabled, the vendor needs to be disabled
            vendor.legIntPurposeIds.any { purposeId ->
                getLegitimatePurposeStatus(purposeId) == ConsentStatus.DISABLE
            } -> ConsentStatus.DISABLE
            else -> ConsentStatus.ENABLE
        }
    }

    fun getGoogleAdditionalConsentString(): String? {
        // Touching the lazy creates the store before the stored value is read.
        if (!additionalConsentLazy.isInitialized()) {
            additionalConsentLazy.value
        }
        // Returns null until a save has written this key.
        return sharedPreferences.getString("IABTCF_AddtlConsent", null)
    }

    /**
     * Return the TCF version when the configured TCF settings are active
     */
    fun getGdprTcfVersion(): Int? =
        if (isActive(configurationRepository.getAppConfiguration().getApp().vendors.iab)) {
            // Null means the configured TCF settings are inactive, not that no version exists.
            tcfRepository.version
        } else {
            null
        }

    /**
     * Remove the essential purposes from a set of purposes
     */
    fun Set<Purpose>?.filterNonEssentialPurposes(): Set<Purpose> =
        this?.filter { !isEssentialPurpose(it.id) }?.toSet() ?: emptySet()

    /** The same, in the form callers outside this class use. */
    @JvmName("filterNonEssential")
    fun filterNonEssentialPurposes(purposes: Set<Purpose>?): Set<Purpose> = purposes.filterNonEssentialPurposes()

    /** The user's choices as they stand. */
    fun getConsentToken(): ConsentToken = consentToken

    /**
     * Update the consent token to set user choices for enabling/disabling purposes and vendors
     */
    fun setConsentChoices(
        enablePurposes: Boolean,
        enableLegitimatePurposes: Boolean,
        enableVendors: Boolean,
        enableLegitimateVendors: Boolean,
        source: String?,
        apiEventsRepository: ApiEventsSender,
        eventsRepository: EventSource
    ): Boolean {
        // Purposes
        val purposesSet = if (configurationRepository.isFlagTwoEnabled()) {
            // Flag two excludes essential purposes and also drives the legitimate-interest sets
            // below. Without it, both legitimate sets stay empty.
            vendorRepository.getConsentNotEssentialPurposes()
        } else {
            vendorRepository.getConsentPurposes()
        }
        // Exactly one of the enabling/disabling pair gets the full set and the other is empty.
        val enablingPurposesSet = if (enablePurposes) purposesSet else emptySet()
        val disablingPurposesSet = if (!enablePurposes) purposesSet else emptySet()

        // Legitimate purposes
        val legitimatePurposesSet = if (configurationRepository.isFlagTwoEnabled()) {
            vendorRepository.getLegitimateInterestPurposes()
        } else {
            emptySet()
        }
        val enablingLegitimatePurposes =
            if (enableLegitimatePurposes) legitimatePurposesSet else emptySet()
        val disablingLegitimatePurposes =
            if (!enableLegitimatePurposes) legitimatePurposesSet else emptySet()

        // Vendors
        val vendorsSet = if (configurationRepository.isFlagTwoEnabled()) {
            vendorRepository.getVendorsWithPurposes()
        } else {
            vendorRepository.getRequiredVendors()
        }
        val enablingVendorsSet = if (enableVendors) vendorsSet else emptySet()
        val disablingVendorsSet = if (!enableVendors) vendorsSet else emptySet()

        // Legitimate vendors
        val legitimateVendorsSet = if (configurationRepository.isFlagTwoEnabled()) {
            vendorRepository.getVendorsWithLegIntPurposes()
        } else {
            emptySet()
        }
        val enablingLegitimateVendors =
            if (enableLegitimateVendors) legitimateVendorsSet else emptySet()
        val disablingLegitimateVendors =
            if (!enableLegitimateVendors) legitimateVendorsSet else emptySet()

        return updateConsentState(
            enablingPurposesSet, disablingPurposesSet,
            enablingLegitimatePurposes, disablingLegitimatePurposes,
            enablingVendorsSet, disablingVendorsSet,
            enablingLegitimateVendors, disablingLegitimateVendors,
            true, source, apiEventsRepository, eventsRepository
        )
    }

    /**
     * Apply the parameters to the current state and emit <CONSENT_CHANGED> event if consent is changed
     */
    fun applyConsentParameters(
        parameters: ConsentParameters,
        apiEventsRepository: ApiEventsSender,
        eventsRepository: EventSource
    ): Boolean {
        val enabledPurposes = parameters.getEnabledPurposes()
        val disabledPurposes = parameters.getDisabledPurposes()
        val essentialPurposesSet = mutableSetOf<String>()
        val essentialDisabledSet = mutableSetOf<String>()
        // Essential IDs are only logged here. They are still resolved below and then dropped by
        // filterNonEssentialPurposes inside updateConsentState.
        enabledPurposes?.forEach { if (isEssentialPurpose(it)) essentialPurposesSet.add(it) }
        disabledPurposes?.forEach { if (isEssentialPurpose(it)) essentialDisabledSet.add(it) }
        (essentialPurposesSet + essentialDisabledSet).forEach {
            io.didomi.sdk.Log.e("Cannot set consent status for essential purpose $it")
        }
        val enablingPurposesSet = vendorRepository.getPurposes(parameters.getEnabledPurposes() ?: emptySet())
        val disablingPurposesSet = vendorRepository.getPurposes(parameters.getDisabledPurposes() ?: emptySet())
        val enablingLegitimatePurposesSet = vendorRepository.getPurposes(parameters.getEnabledLegIntPurposes() ?: emptySet())
        val disablingLegitimatePurposesSet = vendorRepository.getPurposes(parameters.getDisabledLegIntPurposes() ?: emptySet())
        val enablingVendorsSet = vendorRepository.getVendors(parameters.getEnabledVendors() ?: emptySet())
        val disablingVendorsSet = vendorRepository.getVendors(parameters.getDisabledVendors() ?: emptySet())
        val enablingLegitimateVendorsSet = vendorRepository.getVendors(parameters.getEnabledLegIntVendors() ?: emptySet())
        val disablingLegitimateVendorsSet = vendorRepository.getVendors(parameters.getDisabledLegIntVendors() ?: emptySet())
        return updateConsentState(
            enablingPurposesSet, disablingPurposesSet,
            enablingLegitimatePurposesSet, disablingLegitimatePurposesSet,
            enablingVendorsSet, disablingVendorsSet,
            enablingLegitimateVendorsSet, disablingLegitimateVendorsSet,
            parameters.getShouldSendEvents(),
            parameters.getSourceName(), apiEventsRepository, eventsRepository
        )
    }

    /**
     * Update the current state to match the requested input (user action or external configuration)
     */
    @Synchronized
    fun updateConsentState(
        enabledPurposesSet: Set<Purpose>,
        disabledPurposesSet: Set<Purpose>,
        enablingLegitimatePurposesSet: Set<Purpose>,
        disablingLegitimatePurposesSet: Set<Purpose>,
        enablingVendorsSet: Set<Vendor>,
        disablingVendorsSet: Set<Vendor>,
        enablingLegitimateVendorsSet: Set<Vendor>,
        disablingLegitimateVendorsSet: Set<Vendor>,
        shouldSendEventsFromUserInput: Boolean,
        sourceName: String?,
        apiEventsRepository: ApiEventsSender,
        eventsRepository: EventSource
    ): Boolean {

        // Before modifying the token, save its initial state
        val oldEnabledPurposesSet = consentToken.getEnabledPurposeIds()
        // Captured before the token changes so the API event can report the previous choices
        // alongside the new ones.
        val oldDisabledPurposesSet = consentToken.getDisabledPurposeIds()
        val oldEnabledLegitimatePurposesSet = consentToken.getEnabledLegitimatePurposeIds()
        val oldDisabledLegitimatePurposesSet = consentToken.getDisabledLegitimatePurposeIds()
        val oldEnabledVendorsSet = consentToken.getEnabledVendorIds()
        val oldDisabledVendorsSet = consentToken.getDisabledVendorIds()
        val oldEnabledLegitimateVendorsSet = consentToken.getEnabledLegitimateVendorIds()
        val oldDisabledLegitimateVendorsSet = consentToken.getDisabledLegitimateVendorIds()

        // Essential purposes are stripped before reaching the token. Vendor sets are passed
        // unfiltered.
        val enDownpropagatedEnabledPurposesSet = enabledPurposesSet.filterNonEssentialPurposes()
        val enDownpropagatedDisabledPurposesSet = disabledPurposesSet.filterNonEssentialPurposes()
        val enDownpropagatedEnablingLegitimatePurposesSet = enablingLegitimatePurposesSet.filterNonEssentialPurposes()
        val enDownpropagatedDisabledLegitimatePurposesSet = disablingLegitimatePurposesSet.filterNonEssentialPurposes()

        // Replace the token choices with the new choices
        // Note that the order is important: start with purposes and then vendors (to make sure the
        // inheritance rules are correctly applying)

        val tokenUpdated = consentToken.replaceTokenChoices(
            enDownpropagatedEnabledPurposesSet, enDownpropagatedDisabledPurposesSet,
            enDownpropagatedEnablingLegitimatePurposesSet, enDownpropagatedDisabledLegitimatePurposesSet,
            enablingVendorsSet, disablingVendorsSet,
            enablingLegitimateVendorsSet, disablingLegitimateVendorsSet
        )

        // Update the date/time of consent and save the token when it changed
        if (tokenUpdated) {
            // The timestamp moves only on a real change. loadToken uses it for the required-date
            // and duration expiry checks.
            consentToken.updated = Calendar.getInstance().time
            saveConsentToken()
        }

        // The internal event fires on every change. The API event below also needs a source name
        // and the send flag.
        if (tokenUpdated) {
            // Send internal event
            eventsRepository.emit(ConsentChangedEvent())

            // These are the same filtered sets passed to the token above.
            val enApiPurposesSet = enabledPurposesSet.filterNonEssentialPurposes()
            val disApiPurposesSet = disabledPurposesSet.filterNonEssentialPurposes()
            val legInPurposesSet = enablingLegitimatePurposesSet.filterNonEssentialPurposes()
            val disInPurposesSet = disablingLegitimatePurposesSet.filterNonEssentialPurposes()

            // Save the event in the API queue if required
            if (shouldSendEventsFromUserInput && sourceName != null) {
                apiEventsRepository.enqueueConsentGiven(
                    enApiPurposesSet.toPurposeIds(),
                    disApiPurposesSet.toPurposeIds(),
                    legInPurposesSet.toPurposeIds(),
                    disInPurposesSet.toPurposeIds(),
                    enablingVendorsSet.toVendorIds(),
                    disablingVendorsSet.toVendorIds(),
                    enablingLegitimateVendorsSet.toVendorIds(),
                    disablingLegitimateVendorsSet.toVendorIds(),
                    oldEnabledPurposesSet,
                    oldDisabledPurposesSet,
                    oldEnabledLegitimatePurposesSet,
                    oldDisabledLegitimatePurposesSet,
                    oldEnabledVendorsSet,
                    oldDisabledVendorsSet,
                    oldEnabledLegitimateVendorsSet,
                    oldDisabledLegitimateVendorsSet,
                    sourceName
                )
            }
        }
        return tokenUpdated
    }

    /**
     * Check if the user previously has any consent choice
     */
    fun hasAnyConsentChoices(): Boolean =
        consentToken.getDisabledVendorIds().isNotEmpty()
                || consentToken.getDisabledPurposeIds().isNotEmpty()
                || consentToken.getEnabledPurposeIds().isNotEmpty()
                || consentToken.getEnabledVendorIds().isNotEmpty()
                || consentToken.enabledLegitimatePurposes.isNotEmpty()
                || consentToken.disabledLegitimatePurposes.isNotEmpty()
                || consentToken.getEnabledLegitimateVendorIds().isNotEmpty()
                || consentToken.getDisabledLegitimateVendorIds().isNotEmpty()

    /**
     * Reset the consent token to the default state (no consent)
     */
    fun resetConsentToken() {
        // A fresh token dated now starts a new expiry period.
        consentToken = ConsentToken(Calendar.getInstance().time)
        saveConsentToken()
    }

    /**
     * Save the current consent token to SharedPreferences
     */
    fun saveConsentToken() {
        // Set the TCF version before serializing the consent token
        consentToken.tcfVersion = tcfRepository.version
        // Each storage step has its own catch, so a failure in the JSON token, TCF values or
        // additional consent does not skip the later steps.
        try {
            val serializedToken = consentToken.toJSON().toString()
            sharedPreferences.edit().putString("Didomi_Token", serializedToken).apply()
        } catch (e: Exception) {
            Log.e("Unable to save the Didomi token to shared preferences", e)
        }
        storeTcfConsent(
            sharedPreferences,
            consentToken,
            configurationRepository.getIabVendorList(),
            vendorRepository.getVendorRestrictions(),
            languagesHelper.getLanguageCode()
        )
        try {
            // Reads back from this manager while storing, so it runs after the token and TCF
            // values are written.
            additionalConsentLazy.value.store(sharedPreferences, this)
        } catch (e: Exception) {
            Log.e("Unable to store Google additional consent information to device", e)
        }
    }

    /**
     * Store the IAB TCF related consent String, SubjectToGdpr, Purpose consents, etc)
     */
    private fun storeTcfConsent(
        sharedPreferences: SharedPreferences,
        consentToken: ConsentToken,
        tcfModel: TcfModel,
        vendorRestrictions: List<PublisherRestriction>,
        languageCode: String?,
    ) {
        try {
            tcfRepository.storeConsent(
                sharedPreferences,
                tcfModel.maxVendorId,
                tcfModel.getVersion(),
                consentToken,
                configurationRepository.getAppConfiguration(),
                tcfModel,
                vendorRestrictions,
                languageCode
            )
        } catch (e: Exception) {
            Log.e("Unable to store TCF consent information to device", e)
        }
    }

    /**
     * Apply any fixes (if required)
     * WARNING: this method should be called only after relevant managers have been initialized
     */
    private fun persistConsentOnce(force: Boolean) {
        // Once the marker is set, this method never writes TCF values again, whatever force is.
        if (sharedPreferences.getBoolean(IABTCF_TIMESTAMP_GRANULARITY_DAYS_KEY, false)) {
            // Fix already applied, no need to do anything
            return
        }

        if (force) {
            storeTcfConsent(
                sharedPreferences,
                consentToken,
                configurationRepository.getIabVendorList(),
                vendorRepository.getVendorRestrictions(),
                languagesHelper.getLanguageCode()
            )
        }

        // Store in shared preferences that the fix has been applied
        sharedPreferences.edit().putBoolean(IABTCF_TIMESTAMP_GRANULARITY_DAYS_KEY, true).apply()
    }

    /**
     * Load a Didomi consent string from [sharedPreferences]
     */
    @Throws(Exception::class)
    @VisibleForTesting
    fun loadToken(
        requiredTcfVersion: Int,
        lastUpdated: Date?,
        requiredDuration: Long,
        requiredDeniedConsentGracePeriod: Long
    ): ConsentToken {
        // A missing key yields null. Whether that parses is up to the parser, but any parser
        // failure is rethrown as a generic exception.
        val string = sharedPreferences.getString("Didomi_Token", null)
        val token = try {
            ConsentTokenParser.parse(string, vendorRepository)
        } catch (e: Exception) {
            throw Exception("Could not load the Didomi token from shared preferences")
        }

        // Check that the token was created for the current TCF version
        if (token.tcfVersion != requiredTcfVersion) {
            // Tokens saved under another TCF version are discarded rather than migrated.
            throw Exception("Invalid TCF version from token")
        }

        // Check if the updated date from the token is before the required date or the duration is too long
        val durationInSeconds = (Calendar.getInstance().time.time - token.updated.time) / 1000
        val invalidDate = lastUpdated?.let {
            token.updated.before(it)
        } ?: false

        // Example: with a grace period of 86400 and an age of 172800, a token holding only
        // disabled purposes or vendors is cleaned, while one with any enabled purpose or vendor is
        // kept. At an age of 86400 or less the grace rule never applies. Legitimate-interest
        // choices are not considered by this rule.
        val shouldCleanConsent = when {
            // Clean if the token was updated before the required date
            invalidDate -> true
            // Clean if the token is older than the allowed duration
            durationInSeconds > requiredDuration -> true
            // Grace period for denied consent: it must be at least 1 second and shorter than the token age.
            requiredDeniedConsentGracePeriod in 1 until durationInSeconds ->
                // Clear the token if it only contains denied choices
                (token.disabledPurposes.isNotEmpty() || token.disabledVendors.isNotEmpty()) &&
                        token.enabledPurposes.isEmpty() && token.enabledVendors.isEmpty()
            else -> false
        }

        if (shouldCleanConsent) {
            // The caller treats this like any load failure and resets the token.
            throw Exception("Consent from shared preferences is older than allowed by configuration")
        }

        return token
    }

    companion object {
        /**
         * Marker that persistConsentOnce has already run on this device.
         */
        private const val IABTCF_TIMESTAMP_GRANULARITY_DAYS_KEY = "Didomi_IAB_Timestamp_granularity_days"
    }
}
