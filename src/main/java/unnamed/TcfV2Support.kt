package unnamed

import android.content.SharedPreferences
import com.iabtcf.encoder.PublisherRestrictionEntry
import com.iabtcf.encoder.TCStringEncoder
import com.iabtcf.utils.IntIterable
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import java.util.Locale

/**
 * Used when TCF v2 is on: stores the user's choices as an IAB TCF v2 TC string (iabtcf's encoder)
 * and the IABTCF_ keys that apps' vendors read from the default shared preferences (IAB's CMP
 * in-app specification): the consents and legitimate interests by IAB purpose and vendor id, the
 * special features opted in, and the configured publisher restrictions in the string.
 */
internal class TcfV2Support : TcfRepository {
    override val version = 2

    override fun storeConsent(
        sharedPreferences: SharedPreferences,
        maxVendorId: Int,
        vendorListVersion: Int,
        consentToken: ConsentToken,
        appConfiguration: AppConfiguration,
        vendorList: TcfModel,
        publisherRestrictions: List<PublisherRestriction>,
        languageCode: String?,
    ) {
        val encoder = TCStringEncoder.newBuilder()
            .version(version)
            .created(consentToken.created.toInstant())
            .lastUpdated(consentToken.updated.toInstant())
            .cmpId(CMP_ID)
            .cmpVersion(CMP_VERSION)
            .consentScreen(1)
            .consentLanguage((languageCode ?: "en").take(2).uppercase(Locale.ENGLISH))
            .vendorListVersion(vendorListVersion)
            .tcfPolicyVersion(vendorList.tcfPolicyVersion)
            .isServiceSpecific(true)
            .publisherCC(appConfiguration.app.country ?: "AA")
            .addPurposesConsent(IntSetIterable(purposeIds(consentToken.enabledPurposes.values, false)))
            .addPurposesLITransparency(IntSetIterable(purposeIds(consentToken.enabledLegitimatePurposes.values, false)))
            .addSpecialFeatureOptIns(IntSetIterable(purposeIds(consentToken.enabledPurposes.values, true)))
            .addVendorConsent(IntSetIterable(vendorIds(consentToken.enabledVendors.values)))
            .addVendorLegitimateInterest(IntSetIterable(vendorIds(consentToken.enabledLegitimateVendors.values)))
        // the segment names purposes only: a special feature's restriction has no place in it
        publisherRestrictions.filter { !it.specialFeature }.forEach {
            encoder.addPublisherRestrictionEntry(PublisherRestrictionEntry.newBuilder()
                .purposeId(it.iabPurposeId)
                .restrictionType(it.restrictionType)
                .addVendor(IntSetIterable(it.tcStringVendorIds))
                .build())
        }
        val tcString = encoder.toTCString()
        val allPurposes = consentToken.enabledPurposes.values + consentToken.disabledPurposes.values +
                consentToken.enabledLegitimatePurposes.values + consentToken.disabledLegitimatePurposes.values
        val purposeCount = purposeIds(allPurposes, false).maxOrNull() ?: 0
        val specialFeatureCount = purposeIds(allPurposes, true).maxOrNull() ?: 0
        setTcfEnabled(sharedPreferences, appConfiguration.app.isGdprAppliesGlobally)
        sharedPreferences.edit()
            .putInt("IABTCF_CmpSdkID", CMP_ID)
            .putInt("IABTCF_CmpSdkVersion", CMP_VERSION)
            .putInt("IABTCF_PolicyVersion", tcString.tcfPolicyVersion)
            .putString("IABTCF_PublisherCC", tcString.publisherCC)
            .putInt("IABTCF_PurposeOneTreatment", 0)
            .putInt("IABTCF_UseNonStandardStacks", 0)
            .putString("IABTCF_TCString", encoder.encode())
            .putString("IABTCF_PurposeConsents", bits(tcString.purposesConsent, purposeCount))
            .putString("IABTCF_PurposeLegitimateInterests", bits(tcString.purposesLITransparency, purposeCount))
            .putString("IABTCF_SpecialFeaturesOptIns", bits(tcString.specialFeatureOptIns, specialFeatureCount))
            .putString("IABTCF_VendorConsents", bits(tcString.vendorConsent, maxVendorId))
            .putString("IABTCF_VendorLegitimateInterests", bits(tcString.vendorLegitimateInterest, maxVendorId))
            .apply()
    }

    override fun clearStoredConsent(sharedPreferences: SharedPreferences) {
        val editor = sharedPreferences.edit()
        sharedPreferences.all.keys.filter { it.startsWith("IABTCF_") && it != "IABTCF_AddtlConsent" }.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun setTcfEnabled(sharedPreferences: SharedPreferences, enabled: Boolean) {
        sharedPreferences.edit().putInt("IABTCF_gdprApplies", if (enabled) 1 else 0).apply()
    }

    override fun getTcString(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString("IABTCF_TCString", null)

    /** The IAB numbers of the purposes, or of the special features among them. */
    private fun purposeIds(purposes: Collection<Purpose>, specialFeatures: Boolean): Set<Int> =
        purposes.filter { it.isSpecialFeature == specialFeatures }.mapNotNull { it.iabId?.toIntOrNull() }.toSet()

    /** The IAB ids of the vendors that have one. */
    private fun vendorIds(vendors: Collection<Vendor>): Set<Int> =
        vendors.mapNotNull { (it.iabId ?: if (it.isIABVendor) it.id else null)?.toIntOrNull() }.toSet()

    /** '1' at position n - 1 for each id n of the set, '0' for the others, up to count. */
    private fun bits(ids: IntIterable, count: Int): String =
        (1..count).joinToString("") { if (ids.contains(it)) "1" else "0" }

    companion object {
        /** This CMP has no IAB registration: its CMP id is 0. */
        const val CMP_ID = 0
        const val CMP_VERSION = 1
    }
}
