/*
 * Keeps the state behind a consent preferences screen: which purposes, legitimate-interest (leg
 * int) purposes and vendors the user has enabled or disabled, held in the shared sets of
 * userChoicesInfoProvider, plus themed colors and localized labels for the views. loadConsentToken
 * seeds those sets once from the stored consent token. After that, the toggle handlers
 * (setPurposeState, setCategoryConsentState, setLegIntState) and the bulk resets (initialize,
 * resetAll) move purposes between the enabled and disabled sets. updateConsentState then fills in
 * required vendors before persistConsent passes every set to the consent manager. Display state is
 * derived on each call: resolvePurposeToggleState and getCategoryToggleState read the sets, and
 * getSortedPurposeItems builds list rows, relying on sortedPurposes to attach categories and
 * compute hasCategoryIcons. Many values read configuration lazily, so the app configuration must
 * be available before they are first used.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.didomi.sdk.Didomi
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.apiEvents.ApiEventType
import io.didomi.sdk.events.Event
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.h1
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.view.mobile.DidomiToggle
import unnamed.ColorParser.parseColor
import unnamed.ColorParser.toHex as deriveColor
import unnamed.ConsentExtensionsKt.filterPurposeCategories
import unnamed.ListItem.ItemType

/**
 * Property initializers and the trailing init block run in source order at construction, so the
 * vendorRepository and configurationRepository reads below all happen while the view model is
 * being built.
 */
internal open class PurposeViewModel(
    val apiEventsRepository: ApiEventsSender,
    private val configurationRepository: ConfigurationLoader,
    private val consentRepository: ConsentManager,
    private val contextHelper: SdkEnvironment,
    private val eventsRepository: EventSource,
    val languagesHelper: TextResolver,
    private val resourcesHelper: ResourcesHelper,
    val userChoicesInfoProvider: UserChoicesInfoProvider,
    private val userStatusRepository: ThreadSource,
    val uiProvider: UiProvider,
    private val vendorRepository: VendorPurposeResolver
) : ViewModel() {

    /**
     * Resolved on first access, but logoResourceId reads it in its initializer, so
     * Didomi.getInstance() is in fact called during construction.
     */
    val didomiLazy = lazy(DidomiInstanceProvider)
    val didomi: Didomi get() = didomiLazy.value

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initialPurposeState: PurposeState
    lateinit var initialLegIntState: PurposeState

    /**
     * A mutable copy of the consent purposes. updatePurposes replaces it wholesale, and
     * filterVisiblePurposes, findPurposeById, sortedPurposes and the size checks all work over
     * this set.
     */
    private var purposes: Set<Purpose> = vendorRepository.consentPurposes.toMutableSet()
    /**
     * Computed once at construction and searched by findCategoryById, whereas sortedPurposes and
     * getSortedPurposeItems filter the configuration afresh on each call.
     */
    var categories = filterPurposeCategories(configurationRepository.getAppConfiguration().preferences)

    // True if at least one purpose category defines an icon
    private var hasCategoryIcons = false

    /**
     * Assigned in the init block from preferences.isShowWhenConsentIsMissing. While it is true,
     * trackPurposesShown sends nothing.
     */
    val isPreferenceEnabled: Lazy<Boolean>

    /**
     * Compared by size with the enabled and disabled purpose sets in isEveryPurposeHandled, and
     * after non-essential filtering in bulkToggleState and areAllPurposesEnabled.
     */
    val vendorPurposes: Set<Purpose> = vendorRepository.getConsentNotEssentialPurposes()

    /**
     * Empty unless isFlagTwoEnabled. With the flag off, markLegIntEnabled and markLegIntDisabled
     * therefore ignore every purpose, and all leg-int counts compare against zero.
     */
    private val legIntPurposes: Set<Purpose> = if (configurationRepository.isFlagTwoEnabled())
        vendorRepository.getLegitimateInterestPurposes().toSet() else emptySet()

    /**
     * Empty when the flag is off, so enableRequiredLegIntVendors and the deny branch of initialize
     * then touch no vendor.
     */
    val legIntVendors: Set<Vendor> = if (configurationRepository.isFlagTwoEnabled())
        vendorRepository.getVendorsWithLegIntPurposes() else emptySet()

    /**
     * The purpose shown in the detail view. setSelectedPurpose writes it, clearSelection sets it
     * to null, and consentButtonLabel reads it.
     */
    val selectedPurposeData = MutableLiveData<Purpose>()
    val selectedCategoryData = MutableLiveData<PurposeCategory>()

    /**
     * The theme is read once. Every color and drawable below derives from this first snapshot.
     */
    private val themeLazy = lazy {
        configurationRepository.getAppConfiguration().theme
    }

    private val theme get() = themeLazy.value

    /**
     * Holds preferences.isDisableButtonsUntilScroll; isSaveEnabled can return true only when it is
     * true.
     */
    val customizeAllowed = lazy {
        configurationRepository.getAppConfiguration().preferences.isDisableButtonsUntilScroll
    }

    /**
     * Uses the highlight button background when it is set, else the theme color. For example, a
     * null highlight background with theme color "#05687b" parses "#05687b".
     */
    val primaryColor = lazy {
        parseColor(
            theme.buttons.highlightButtons.backgroundColor ?: theme.color
        )
    }

    /**
     * Falls back to "#F0F0F0" only when the regular button background is null.
     */
    val secondaryColor = lazy {
        parseColor(
            theme.buttons.regularButtons.backgroundColor ?: "#F0F0F0"
        )
    }

    /**
     * ifBlank means that an empty or all-whitespace theme color falls back to "#999999".
     */
    val textColor = lazy {
        parseColor(theme.color.ifBlank { "#999999" })
    }

    /**
     * Built from primaryColor, which forces that lazy value first. getButtonBackground casts the
     * result to GradientDrawable.
     */
    private val buttonBackground = lazy {
        ThemeDrawables.INSTANCE.createPrimaryDrawable(resourcesHelper, theme, primaryColor.value)
    }

    /**
     * Precedence is: the highlight button text color; else a color derived through toHex from the
     * highlight background; else one derived from the theme color. For example, a null textColor
     * with backgroundColor "#FF0000" gives parseColor(toHex("#FF0000")).
     */
    val accentColor = lazy {
        val buttonTheme = theme.buttons.highlightButtons
        val linkColor = buttonTheme.backgroundColor
        val customStyle = buttonTheme.textColor
        parseColor(customStyle ?: (if (linkColor != null) deriveColor(linkColor) else deriveColor(theme.color)))
    }

    /**
     * Built from secondaryColor, the regular button background.
     */
    val buttonTintColor = lazy {
        ThemeDrawables.INSTANCE.createSecondaryDrawable(resourcesHelper, theme, secondaryColor.value)
    }

    /**
     * Uses the same precedence as accentColor, but for regular buttons. When there is no
     * background, "#000000" is used directly rather than passed through toHex.
     */
    val switchColor = lazy {
        val buttonTheme = theme.buttons.regularButtons
        val linkColor = buttonTheme.backgroundColor
        val customStyle = buttonTheme.textColor
        parseColor(customStyle ?: (if (linkColor != null) deriveColor(linkColor) else "#000000"))
    }

    /**
     * Has no fallback for a blank linkColor, unlike textColor. hasLinkColor reports whether one is
     * set.
     */
    val headerColor = lazy {
        parseColor(theme.linkColor)
    }

    private val hasLinkColor = lazy { theme.linkColor.isNotBlank() }

    /**
     * selectPurpose posts the consent state here and clearSelection resets it to null.
     */
    val purposeToggleData = MutableLiveData<DidomiToggle.b>()
    /**
     * selectPurpose posts ENABLED or DISABLED here, never UNKNOWN; clearSelection resets it to
     * null.
     */
    val legIntToggleData = MutableLiveData<DidomiToggle.b>()
    val categoryToggleData = MutableLiveData<DidomiToggle.b>()

    private val canCloseWhenConsentIsMissing = lazy {
        configurationRepository.getAppConfiguration().preferences.isCanCloseWhenConsentIsMissing
    }

    /**
     * Assigned in init: true only when the notice shows for missing consent and the user cannot
     * close it without consenting.
     */
    val isDataProcessingVisible: Lazy<Boolean>

    /**
     * Evaluated at construction, so the Didomi instance must be obtainable when the view model is
     * created.
     */
    val logoResourceId = didomi.getLogoResourceId()

    /**
     * While true, isSaveEnabled returns false.
     */
    var isSaving = false

    /** The position the purposes list is scrolled to, kept while a category of it shows. */
    @JvmField
    var scrollPosition = 0

    /**
     * With the flag on, this is every vendor that has purposes; otherwise it is the repository's
     * required vendors. It is re-read from the repository on every access, including in each loop
     * of enableRequiredVendors and loadVendorConsent.
     */
    val requiredConsentVendors: Set<Vendor>
        get() = if (configurationRepository.isFlagTwoEnabled())
            vendorRepository.getVendorsWithPurposes() else vendorRepository.requiredVendors

    /**
     * Passes the configured agreeToAll content to getTextOrDefault with AGREE_TO_ALL_LABEL as the
     * default, reading configuration on every access.
     */
    val agreeToAllLabel: String
        get() = languagesHelper.getTextOrDefault(
            configurationRepository.getAppConfiguration().preferences.content.agreeToAll, AGREE_TO_ALL_LABEL
        )

    /**
     * Same scheme as agreeToAllLabel, using the disagreeToAll content and DISAGREE_TO_ALL_LABEL.
     */
    val disagreeToAllLabel: String
        get() = languagesHelper.getTextOrDefault(
            configurationRepository.getAppConfiguration().preferences.content.disagreeToAll, DISAGREE_TO_ALL_LABEL
        )

    // Whether leg int should be handled specifically
    val isLegIntEnabled: Boolean
        get() = configurationRepository.isFlagTwoEnabled()

    /**
     * Both conditions are required: with the flag off, no purpose has an adjustable leg-int
     * choice, even one marked isLegitimateInterest.
     */
    fun isLegIntAdjustable(purpose: Purpose) = isLegIntEnabled && purpose.isLegitimateInterest

    /**
     * With the flag off, every purpose's consent can be changed; with it on, only purposes marked
     * isConsentNotEssential can. For example, with the flag on and a purpose whose consent is
     * essential, agreePurpose skips the consent sets and changes only leg int.
     */
    fun isConsentRevocable(purpose: Purpose) = !isLegIntEnabled || purpose.isConsentNotEssential

    /**
     * Removing before adding keeps a purpose in at most one of the two leg-int sets. A purpose
     * outside legIntPurposes is ignored, and so is any purpose while the flag is off.
     */
    fun markLegIntEnabled(purpose: Purpose) {
        if (configurationRepository.isFlagTwoEnabled()
            && legIntPurposes.contains(purpose)
        ) {
            userChoicesInfoProvider.disabledLegIntPurposes.remove(purpose)
            userChoicesInfoProvider.enabledLegIntPurposes.add(purpose)
        }
    }

    /**
     * The mirror of markLegIntEnabled, with the same guard and the same disjointness.
     */
    fun markLegIntDisabled(purpose: Purpose) {
        if (configurationRepository.isFlagTwoEnabled()
            && legIntPurposes.contains(purpose)
        ) {
            userChoicesInfoProvider.enabledLegIntPurposes.remove(purpose)
            userChoicesInfoProvider.disabledLegIntPurposes.add(purpose)
        }
    }

    /**
     * && binds tighter than ||, so alwaysShowNotice wins outright; otherwise the notice shows only
     * with no token and isShowWhenConsentIsMissing set. For example, alwaysShowNotice false with
     * hasConsentToken true gives false.
     */
    fun shouldShowNotice(hasConsentToken: Boolean): Boolean {
        val appConfig = configurationRepository.getAppConfiguration()
        return appConfig.app.alwaysShowNotice || !hasConsentToken && appConfig.preferences.isShowWhenConsentIsMissing
    }

    /**
     * Sends UI_ACTION_SHOWN_PURPOSES at most once per uiEventTypesSent set, because the type is
     * recorded after enqueueing and later calls see it there.
     */
    fun trackPurposesShown() {
        if (isPreferenceEnabled.value) {
            return
        }
        if (!apiEventsRepository.uiEventTypesSent.contains(ApiEventType.UI_ACTION_SHOWN_PURPOSES)) {
            apiEventsRepository.enqueue(
                apiEventsRepository.apiEventsFactory.createEvent(ApiEventType.UI_ACTION_SHOWN_PURPOSES, null)
            )
            apiEventsRepository.uiEventTypesSent.add(ApiEventType.UI_ACTION_SHOWN_PURPOSES)
        }
    }

    /**
     * The token is fetched on every call, but the sets are seeded only on the first call. After
     * initialized is true, later calls keep whatever choices the user has made since.
     */
    fun loadConsentToken() {
        val context = consentRepository.getConsentToken()

        val legInt = configurationRepository.isFlagTwoEnabled()
        val allPurposes = purposes
        val legIntPurposes = legIntPurposes
        if (userChoicesInfoProvider.initialized) {
            return
        }
        // Only the purpose sets are narrowed through filterPurposes against the current purposes;
        // the vendor sets just below are copied from the token unchanged.
        userChoicesInfoProvider.enabledPurposes =
            userChoicesInfoProvider.filterPurposes(context.getEnabledPurposes().values, allPurposes)
        userChoicesInfoProvider.disabledPurposes =
            userChoicesInfoProvider.filterPurposes(context.getDisabledPurposes().values, allPurposes)
        userChoicesInfoProvider.enabledVendors = context.getEnabledVendors().values.toMutableSet()
        userChoicesInfoProvider.disabledVendors = context.getDisabledVendors().values.toMutableSet()
        // Leg-int state is loaded only when the flag is on. Otherwise the leg-int sets in
        // userChoicesInfoProvider keep their previous contents.
        if (legInt) {
            // When the token holds no leg-int purpose choice at all, every entry of legIntPurposes
            // starts enabled and none starts disabled.
            if (legIntPurposes == null || context.getEnabledLegitimatePurposes().isEmpty() && context.getDisabledLegitimatePurposes().isEmpty()) {
                userChoicesInfoProvider.enabledLegIntPurposes = legIntPurposes?.toMutableSet() ?: LinkedHashSet()
                userChoicesInfoProvider.disabledLegIntPurposes = LinkedHashSet()
            } else {
                val disabledLegitimatePurposes = context.getDisabledLegitimatePurposes().values
                val enabled: MutableList<Purpose> = ArrayList()
                val disabled: MutableList<Purpose> = ArrayList()
                // A purpose is disabled only if the token lists it as disabled, so one missing
                // from both token lists counts as enabled. For example, legIntPurposes {A, B} with
                // token disabled {B} gives enabled {A} and disabled {B}.
                for (purpose in legIntPurposes) {
                    if (disabledLegitimatePurposes.contains(purpose)) {
                        disabled.add(purpose)
                    } else {
                        enabled.add(purpose)
                    }
                }
                userChoicesInfoProvider.enabledLegIntPurposes = enabled.toMutableSet()
                userChoicesInfoProvider.disabledLegIntPurposes = disabled.toMutableSet()
            }
            // Leg-int vendors are copied from the token as they stand, without filtering against
            // legIntVendors.
            userChoicesInfoProvider.enabledLegIntVendors = context.getEnabledLegitimateVendors().values.toMutableSet()
            userChoicesInfoProvider.disabledLegIntVendors = context.getDisabledLegitimateVendors().values.toMutableSet()
        }
        // Set last, so an exception anywhere above leaves initialized false and the next call
        // reloads everything.
        userChoicesInfoProvider.initialized = true
    }

    /**
     * Replaces the purpose set and rebuilds the enabled and disabled purposes from the stored
     * token, keeping only purposes in the new set. This overwrites any unsaved consent choices,
     * while leg-int and vendor sets are left alone. It returns sortedPurposes, which also
     * reassigns categories and hasCategoryIcons.
     */
    open fun updatePurposes(purposes: Set<Purpose>): List<Purpose> {
        this.purposes = purposes.toMutableSet()
        userChoicesInfoProvider.enabledPurposes = filterVisiblePurposes(
            consentRepository.getConsentToken()
                .getEnabledPurposes()
                .values
        ).toMutableSet()
        userChoicesInfoProvider.disabledPurposes = filterVisiblePurposes(
            consentRepository.getConsentToken()
                .getDisabledPurposes()
                .values
        ).toMutableSet()
        return sortedPurposes
    }

    fun filterVisiblePurposes(purposes: Collection<Purpose>): Set<Purpose> {
        // this. is required because the parameter of the same name shadows the field; membership
        // is tested against the current purpose set.
        return purposes.filter { p -> this.purposes.contains(p) }.toSet()
    }

    /**
     * Returns null for a null purpose, and getSortedPurposeItems drops those nulls. The row id is
     * the purpose id's hashCode widened to Long. The icon is -1 unless hasCategoryIcons, which
     * only sortedPurposes sets. The toggle state combines consent and leg int through
     * resolvePurposeToggleState.
     */
    fun buildPurposeItem(purpose: Purpose?): PurposeItem? {
        if (purpose == null) {
            return null
        }
        return PurposeItem(
            purpose.id.hashCode().toLong(),
            ItemType.Purpose,
            purpose.id,
            textColor.value,
            if (hasCategoryIcons) {
                contextHelper.getDrawableId(
                    purpose.category?.icon
                )
            } else {
                -1
            },
            getPurposeName(purpose),
            essentialLabel,
            purpose.isEssential,
            languagesHelper.getText("know_more_about_this_purpose"),
            resolvePurposeToggleState(purpose),
            purposeActionLabels,
            toggleLabels,
            false
        )
    }

    /**
     * Linear scan over the current purposes; null when no id matches.
     */
    fun findPurposeById(id: String): Purpose? {
        for (purpose in purposes) {
            if (purpose.id == id)
                return purpose
        }

        return null
    }

    /**
     * Searches the categories field computed at construction, not a fresh read of configuration.
     */
    fun findCategoryById(id: String): PurposeCategory? {
        for (category in categories) {
            if (category.id == id)
                return category
        }

        return null
    }

    /**
     * Only categories of type Purpose map to a purpose. Group categories, and ids not among the
     * loaded purposes, give null.
     */
    fun getPurposeOfCategory(category: PurposeCategory): Purpose? {
        return if (ClassUtils.getType(category) == PurposeCategory.Type.Purpose) {
            findPurposeById(category.purposeId)
        } else null
    }

    /**
     * Direct children only: nested group categories, and children whose purpose is not loaded,
     * contribute nothing, and repeated ids collapse in the set.
     */
    fun getChildPurposeIds(category: PurposeCategory): Set<String> {
        val purposeIds: MutableList<String> = ArrayList()
        for (localCategory in category.children) {
            val purpose = getPurposeOfCategory(localCategory)
            if (purpose == null) {
                continue
            }
            purposeIds.add(purpose.id)
        }
        return purposeIds.toSet()
    }

    // region Various getters

    val purposeActionLabels: List<String>
        get() = listOf(
            languagesHelper.getText("reset_this_purpose"),
            languagesHelper.getText("disable_this_purpose"),
            languagesHelper.getText("enable_this_purpose")
        )

    fun getPurposeName(purpose: Purpose): String {
        return languagesHelper.getText(purpose.name)
    }

    fun getPurposeDescription(purpose: Purpose): String {
        return languagesHelper.getText(purpose.description)
    }

    /**
     * Precondition: a purpose must be selected. A null selectedPurposeData makes the cast throw.
     */
    fun getPurposeLegalDescription(): String {
        return languagesHelper.getText((selectedPurposeData.value as Purpose).descriptionLegal)
    }

    /**
     * The cast throws ClassCastException if createPrimaryDrawable returns some other Drawable
     * type.
     */
    fun getButtonBackground() = buttonBackground.value as GradientDrawable

    fun getButtonCornerRadius() = accentColor.value

    /**
     * Falls back to the app name only when the default-locale title is exactly empty; a title of
     * spaces is kept.
     */
    val preferencesTitle: String
        get() {
            val appName = configurationRepository.getAppConfiguration().app.name
            val p0 = languagesHelper.getDefaultLocaleText(
                configurationRepository.getAppConfiguration().preferences.content.title
            )

            return if (p0.isEmpty()) appName else p0
        }

    val preferencesMessage: String
        get() = languagesHelper.getTextOrDefault(
            configurationRepository.getAppConfiguration().preferences.content.text, PREFERENCES_MESSAGE
        )

    /**
     * Open, so subclasses can replace the upper-cased essential label that every row and the bulk
     * item use.
     */
    open val essentialLabel: String
        get() = languagesHelper.getText("essential_purpose_label", CaseTransform.UPPER_CASE)

    /**
     * Uses "opt_in" for special features. When no purpose is selected,
     * isSelectedPurposeSpecialFeature is false, so "consent" is used.
     */
    val consentButtonLabel: String
        get() = if (isSelectedPurposeSpecialFeature())
            languagesHelper.getText("opt_in")
        else
            languagesHelper.getText("consent")

    /** The status of a TV switch that is on, and of one that is off. */
    fun getEnabledLabel(): String = languagesHelper.getText("enabled")

    fun getDisabledLabel(): String = languagesHelper.getText("disabled")

    val disabledSaveButtonDescription: String
        get() = languagesHelper.getText("disabled_save_button_description")

    val saveButtonLabel: String
        get() = languagesHelper.getTextOrDefault(
            configurationRepository.getAppConfiguration().preferences.content.save, SAVE_BUTTON_LABEL
        )

    /**
     * Returns false when nothing is selected.
     */
    fun isSelectedPurposeSpecialFeature(): Boolean {
        val value = selectedPurposeData.value
        return value != null && value.isSpecialFeature
    }

    // endregion

    // region Various setters

    fun setSelectedPurpose(item: Purpose) {
        // LiveData.setValue, so this must be called on the main thread.
        selectedPurposeData.value = item
    }

    // endregion

    // region Preferences methods

    @VisibleForTesting
    open fun updateConsentState() {
        // Sets are compared by size, not content. When every purpose and every leg-int purpose is
        // disabled, required vendors not explicitly enabled are disabled. Otherwise, if anything
        // is enabled, required vendors not explicitly disabled are enabled; when nothing is
        // chosen, neither branch runs. For example, 5 purposes with 5 disabled and no leg-int
        // purposes gives 0 == 0 on the leg-int side, so the first branch runs.
        if (purposes.size == userChoicesInfoProvider.disabledPurposes.size
            && legIntPurposes.size == userChoicesInfoProvider.disabledLegIntPurposes.size
        ) {
            enableRequiredVendors()
        } else if (userChoicesInfoProvider.enabledPurposes.isNotEmpty() || userChoicesInfoProvider.enabledLegIntPurposes.isNotEmpty()) {
            enableRequiredConsentVendors()
        }

        enableRequiredLegIntVendors()
        persistConsent()
    }

    /**
     * Disagree to all purposes and vendors
     */
    open fun initialize() {
        // Vendor sets are adjusted before purposes are reset. Required vendors not already enabled
        // are added to disabled, then every purpose (only non-essential-consent ones with the flag
        // on) becomes disabled.
        enableRequiredVendors()
        resetVendorStates()
        // With isDenyAppliesToLi, every leg-int purpose becomes disabled, and leg-int vendors not
        // already enabled join the disabled set. Otherwise leg int is reset to all enabled, and
        // vendors not explicitly disabled are enabled.
        if (configurationRepository.getAppConfiguration().preferences.isDenyAppliesToLi) {
            resetVendorStatesFromConsent()
            for (vendor in legIntVendors) {
                if (!userChoicesInfoProvider.enabledLegIntVendors.contains(vendor)) {
                    userChoicesInfoProvider.disabledLegIntVendors.add(vendor)
                }
            }
        } else {
            resetLegIntState()
            enableRequiredLegIntVendors()
        }
    }

    /**
     * Disable required vendors that were not explicitly enabled
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun enableRequiredVendors() {
        // Adds to disabledVendors every required vendor not in enabledVendors. An explicitly
        // enabled vendor is left untouched, so this never puts a vendor in both sets.
        for (vendor in requiredConsentVendors) {
            if (!userChoicesInfoProvider.enabledVendors.contains(vendor)) {
                userChoicesInfoProvider.disabledVendors.add(vendor)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun enableRequiredLegIntVendors() {
        // A leg-int vendor stays out of enabledLegIntVendors only if it was explicitly disabled.
        // Existing entries are never removed.
        for (legIntVendor in legIntVendors) {
            if (!userChoicesInfoProvider.disabledLegIntVendors.contains(legIntVendor)) {
                userChoicesInfoProvider.enabledLegIntVendors.add(legIntVendor)
            }
        }
    }

    /**
     * Consent only: unlike setPurposeState, this ignores isConsentRevocable and leg int, and sends
     * no event. UNKNOWN removes the purpose from both sets, leaving it undecided.
     */
    fun setPurposeConsentState(purpose: Purpose, state: DidomiToggle.b) {
        when (state) {
            DidomiToggle.b.DISABLED -> markConsentDisabled(purpose)

            DidomiToggle.b.UNKNOWN -> {
                userChoicesInfoProvider.enabledPurposes.remove(purpose)
                userChoicesInfoProvider.disabledPurposes.remove(purpose)
            }

            DidomiToggle.b.ENABLED -> markConsentEnabled(purpose)
        }
    }

    /**
     * UNKNOWN does nothing. The event is sent even when markLegIntEnabled or markLegIntDisabled
     * ignores the purpose because of the flag or because it is not a leg-int purpose.
     */
    fun setLegIntState(purpose: Purpose, state: DidomiToggle.b) {
        when (state) {
            DidomiToggle.b.DISABLED -> {
                markLegIntDisabled(purpose)
                trackEvent(PreferencesClickPurposeDisagreeEvent(purpose.id))
            }

            DidomiToggle.b.ENABLED -> {
                markLegIntEnabled(purpose)
                trackEvent(PreferencesClickPurposeAgreeEvent(purpose.id))
            }

            else -> {}
        }
    }

    /**
     * Sends one category event first. Then each non-essential direct child goes through
     * setPurposeState, which adds a purpose event and a trackPurposeChanged call for each child.
     */
    fun setCategoryConsentState(category: PurposeCategory, state: DidomiToggle.b) {
        // Send events
        when (state) {
            DidomiToggle.b.DISABLED -> trackEvent(PreferencesClickCategoryDisagreeEvent(category.id))
            DidomiToggle.b.ENABLED -> trackEvent(PreferencesClickCategoryAgreeEvent(category.id))
            else -> {}
        }

        // Update purposes under this category
        val categoryPurposes = category.children.mapNotNull { tc ->
            getPurposeOfCategory(tc)
        }.filter {
            !it.isEssential
        }

        categoryPurposes.forEach {
            setPurposeState(it, state)
        }
    }

    /**
     * UNKNOWN clears consent only for revocable purposes. For leg-int-adjustable purposes it
     * re-enables leg int rather than clearing it, since leg int has no undecided state here.
     */
    fun setPurposeState(purpose: Purpose, state: DidomiToggle.b) {
        when (state) {
            DidomiToggle.b.DISABLED -> disagreePurpose(purpose)
            DidomiToggle.b.UNKNOWN -> {
                if (isConsentRevocable(purpose)) {
                    userChoicesInfoProvider.enabledPurposes.remove(purpose)
                    userChoicesInfoProvider.disabledPurposes.remove(purpose)
                }
                if (isLegIntAdjustable(purpose)) {
                    markLegIntEnabled(purpose)
                }
            }
            DidomiToggle.b.ENABLED -> agreePurpose(purpose)
        }
        apiEventsRepository.trackPurposeChanged()
    }

    /**
     * Agree to all purposes and vendors
     */
    open fun resetAll() {
        // Vendors are enabled before purposes, and both vendor steps keep explicit disables.
        // Purposes then become all enabled, and leg int becomes all of legIntPurposes.
        enableRequiredConsentVendors()
        enableRequiredLegIntVendors()
        resetToDefaultPurposes()
        resetLegIntState()
    }

    /**
     * Enable required vendors that were not explicitly disabled
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun enableRequiredConsentVendors() {
        // Works on a copy, so removeAll leaves the set behind requiredConsentVendors unchanged.
        // For example, required {V1, V2, V3} with disabled {V2} adds V1 and V3 to enabled.
        val vendors: MutableSet<Vendor> = requiredConsentVendors.toMutableSet()
        vendors.removeAll(userChoicesInfoProvider.disabledVendors)
        userChoicesInfoProvider.enabledVendors.addAll(vendors)
    }

    /**
     * Enable all purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun resetToDefaultPurposes() {
        // With the flag off, every purpose is enabled, essential ones included; with it on, only
        // the repository's non-essential-consent purposes are.
        userChoicesInfoProvider.enabledPurposes = (
            if (configurationRepository.isFlagTwoEnabled())
                vendorRepository.getConsentNotEssentialPurposes()
            else
                purposes
        ).toMutableSet()

        userChoicesInfoProvider.disabledPurposes = LinkedHashSet()
    }

    /**
     * Enable all leg. int. purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun resetLegIntState() {
        // With the flag off, both leg-int sets become empty rather than filled.
        if (configurationRepository.isFlagTwoEnabled()) {
            userChoicesInfoProvider.enabledLegIntPurposes = legIntPurposes.toMutableSet()
            userChoicesInfoProvider.disabledLegIntPurposes = LinkedHashSet()
        } else {
            userChoicesInfoProvider.enabledLegIntPurposes = LinkedHashSet()
            userChoicesInfoProvider.disabledLegIntPurposes = LinkedHashSet()
        }
    }

    fun trackEvent(event: Event) {
        eventsRepository.emit(event)
    }

    // region Purpose state management

    fun agreePurpose(purpose: Purpose) {
        // Consent and leg int are set independently. A purpose that is neither revocable nor
        // adjustable changes nothing but still sends the agree event.
        if (isConsentRevocable(purpose)) {
            markConsentEnabled(purpose)
        }
        if (isLegIntAdjustable(purpose)) {
            markLegIntEnabled(purpose)
        }
        trackEvent(PreferencesClickPurposeAgreeEvent(purpose.id))
    }

    /**
     * The mirror of agreePurpose, with the same independent checks and an unconditional disagree
     * event.
     */
    fun disagreePurpose(purpose: Purpose) {
        if (isConsentRevocable(purpose)) {
            markConsentDisabled(purpose)
        }
        if (isLegIntAdjustable(purpose)) {
            markLegIntDisabled(purpose)
        }
        trackEvent(PreferencesClickPurposeDisagreeEvent(purpose.id))
    }

    /**
     * Removing before adding keeps each purpose in at most one consent set; markConsentDisabled
     * does the same in the other direction.
     */
    fun markConsentEnabled(purpose: Purpose) {
        userChoicesInfoProvider.disabledPurposes.remove(purpose)
        userChoicesInfoProvider.enabledPurposes.add(purpose)
    }

    fun markConsentDisabled(purpose: Purpose) {
        userChoicesInfoProvider.enabledPurposes.remove(purpose)
        userChoicesInfoProvider.disabledPurposes.add(purpose)
    }

    // endregion

    fun hasNoChanges(): Boolean {
        // With the flag on, this is true only when no consent purpose is chosen either way and leg
        // int is either untouched or fully enabled with nothing disabled. For example, with 3
        // leg-int purposes, 3 enabled and 0 disabled gives true, while 2 enabled and 1 disabled
        // gives false.
        if (configurationRepository.isFlagTwoEnabled()) {
            if (!(enabledPurposes.isEmpty() && disabledPurposes.isEmpty())) {
                return false
            }
            val enabledLegIntPurposes = enabledLegIntPurposes
            val disabledLegIntPurposes = disabledLegIntPurposes
            return (enabledLegIntPurposes.isEmpty()
                    || enabledLegIntPurposes.size == legIntPurposes.size) && disabledLegIntPurposes.isEmpty()
        }
        return enabledPurposes.isEmpty() && disabledPurposes.isEmpty()
    }

    /**
     * These four getters return snapshot copies, so callers can iterate them while the shared sets
     * change underneath.
     */
    val enabledPurposes: Set<Purpose>
        get() = userChoicesInfoProvider.enabledPurposes.toSet()

    val enabledLegIntPurposes: Set<Purpose>
        get() = userChoicesInfoProvider.enabledLegIntPurposes.toSet()

    val disabledPurposes: Set<Purpose>
        get() = userChoicesInfoProvider.disabledPurposes.toSet()

    val disabledLegIntPurposes: Set<Purpose>
        get() = userChoicesInfoProvider.disabledLegIntPurposes.toSet()

    /**
     * Persist user's choices in the repository
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun persistConsent() {

        // Hands snapshot copies of all eight sets to the consent manager. The literal true and
        // "click" are forwarded as they stand, along with both event repositories.
        consentRepository.updateConsentState(enabledPurposes, disabledPurposes, enabledLegIntPurposes, disabledLegIntPurposes, userChoicesInfoProvider.enabledVendors.toSet(),
            userChoicesInfoProvider.disabledVendors.toSet(), userChoicesInfoProvider.enabledLegIntVendors.toSet(),
            userChoicesInfoProvider.disabledLegIntVendors.toSet(), true, "click", apiEventsRepository, eventsRepository)
    }

    /**
     * Disable all purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun resetVendorStates() {
        // With the flag on, only non-essential-consent purposes become disabled; with it off,
        // every purpose does, essential ones included.
        userChoicesInfoProvider.enabledPurposes = LinkedHashSet()
        val selectedPurposes = if (configurationRepository.isFlagTwoEnabled())
            vendorRepository.getConsentNotEssentialPurposes()
        else
            purposes
        userChoicesInfoProvider.disabledPurposes = selectedPurposes.toMutableSet()
    }

    /**
     * Disable all non-essential purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun disableNonEssentialPurposes() {
        // Like resetVendorStates, but the disabled set is further narrowed by
        // filterNonEssentialPurposes.
        userChoicesInfoProvider.enabledPurposes = LinkedHashSet()
        val selectedPurposes = if (configurationRepository.isFlagTwoEnabled())
            vendorRepository.getConsentNotEssentialPurposes()
        else
            purposes
        userChoicesInfoProvider.disabledPurposes =
            consentRepository.filterNonEssentialPurposes(selectedPurposes).toMutableSet()
    }

    /**
     * Disable all leg. int. purposes
     */
    fun resetVendorStatesFromConsent() {
        // With the flag off, both leg-int sets become empty instead.
        if (configurationRepository.isFlagTwoEnabled()) {
            userChoicesInfoProvider.enabledLegIntPurposes = LinkedHashSet()
            userChoicesInfoProvider.disabledLegIntPurposes = legIntPurposes.toMutableSet()
        } else {
            userChoicesInfoProvider.enabledLegIntPurposes = LinkedHashSet()
            userChoicesInfoProvider.disabledLegIntPurposes = LinkedHashSet()
        }
    }

    /**
     * Enable all non-essential purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun resetPurposesFromConsent() {
        // Enabled becomes the non-essential purposes of the flag-dependent source, and disabled is
        // emptied.
        val selectedPurposes = if (configurationRepository.isFlagTwoEnabled())
            vendorRepository.getConsentNotEssentialPurposes()
        else
            purposes
        userChoicesInfoProvider.enabledPurposes =
            consentRepository.filterNonEssentialPurposes(selectedPurposes).toMutableSet()

        userChoicesInfoProvider.disabledPurposes = LinkedHashSet()
    }

    fun loadVendorConsent() {
        // Only adds and never removes, matching by vendor id. A vendor in the global-consent
        // enabled list goes to enabledVendors; otherwise one in the consent disabled list goes to
        // disabledVendors; a vendor in neither list is left alone.
        val token = userStatusRepository.getUserStatus().getVendors()
        for (vendor in requiredConsentVendors) {
            if (token.getGlobalConsent().getEnabled().contains(vendor.id)) {
                userChoicesInfoProvider.enabledVendors.add(vendor)
            } else if (token.getConsent().getDisabled().contains(vendor.id)) {
                userChoicesInfoProvider.disabledVendors.add(vendor)
            }
        }
    }

    /**
     * Queries the repository afresh rather than reusing legIntVendors.
     */
    fun hasLegIntVendors(): Boolean {
        return configurationRepository.isFlagTwoEnabled() && !vendorRepository.getVendorsWithLegIntPurposes().isEmpty()
    }

    /**
     * Must run on the main thread. categoryToggleData is left as it is.
     */
    fun clearSelection() {
        selectedPurposeData.setValue(null)
        purposeToggleData.setValue(null)
        legIntToggleData.setValue(null)
    }

    /**
     * Leg int shows DISABLED only for purposes in disabledLegIntPurposes and ENABLED otherwise,
     * never UNKNOWN. Consent comes from getPurposeToggleState, which ignores leg int.
     * selectedPurposeData is not changed.
     */
    fun selectPurpose(purpose: Purpose) {
        legIntToggleData.setValue(
            if (userChoicesInfoProvider.disabledLegIntPurposes.contains(purpose)) DidomiToggle.b.DISABLED else DidomiToggle.b.ENABLED
        )

        purposeToggleData.setValue(getPurposeToggleState(purpose))
    }

    fun isSaveEnabled(): Boolean {
        return customizeAllowed.value && !isSaving && !isEveryPurposeHandled
            && hasNoChanges()
    }

    /**
     * Compares counts only. With the flag on, enabled plus disabled must equal vendorPurposes, and
     * the leg-int counts must equal legIntPurposes. With it off, essential ids are added in; for
     * example, 8 purposes with 2 essential ids need 6 chosen.
     */
    val isEveryPurposeHandled: Boolean
        get() = if (configurationRepository.isFlagTwoEnabled()) {
            enabledPurposes.size + disabledPurposes.size == vendorPurposes.size &&
                    enabledLegIntPurposes.size + disabledLegIntPurposes.size == legIntPurposes.size
        } else {
            enabledPurposes.size + disabledPurposes.size + consentRepository.essentialPurposeIds.size ==
                    purposes.size
        }

    fun translateDataProcessing(
        dataProcessing: Set<h1>,
        dataProcessingTranslations: Map<h1, String>
    ): List<h1> {
        // The order comes from the TranslationMapper comparator built over the translations map.
        return dataProcessing.toList().sortedWith(TranslationMapper(dataProcessingTranslations))
    }

    /**
     * The additional data processing: the IAB vendor list's special purposes and features, which
     * vendors do without asking consent, by their translated names (computed once).
     */
    val dataProcessings: List<h1> by lazy {
        // The LinkedHashSet drops any item that appears among both special purposes and features,
        // and keeps insertion order for the sort.
        val all = LinkedHashSet<h1>(configurationRepository.getIabVendorList().getSpecialPurposes().values)
        all.addAll(configurationRepository.getIabVendorList().getFeatures().values)
        // Translations are built for the whole set before sorting, since the comparator reads
        // them.
        translateDataProcessing(all, buildDataProcessingTranslations(all))
    }

    /**
     * A hook that sortedPurposes calls after sorting, and only when categories exist; it does
     * nothing by default.
     */
    open fun onPurposesSorted(purposes: List<Purpose>, categories: List<PurposeCategory>) {}

    /**
     * Collapses the distinct states of the non-essential direct children. A single shared state is
     * returned; mixed states, or no non-essential child, give UNKNOWN. For example, children
     * ENABLED, ENABLED and DISABLED give UNKNOWN.
     */
    fun getCategoryToggleState(category: PurposeCategory): DidomiToggle.b {
        val toggleStates = category.children.mapNotNull {
                tc -> getPurposeOfCategory(tc)
            }.filterNot {
                p -> p.isEssential
            }.map {
                p -> resolvePurposeToggleState(p)
            }.distinct()

        if (toggleStates.size == 1) {
            return toggleStates.first()
        }

        return DidomiToggle.b.UNKNOWN
    }

    /**
     * Disabled is checked first, so a purpose in both sets reads DISABLED. Leg int is ignored
     * here, unlike in resolvePurposeToggleState.
     */
    fun getPurposeToggleState(purpose: Purpose): DidomiToggle.b {
        if (userChoicesInfoProvider.disabledPurposes.contains(purpose)) {
            return DidomiToggle.b.DISABLED
        }
        if (userChoicesInfoProvider.enabledPurposes.contains(purpose)) {
            return DidomiToggle.b.ENABLED
        }
        return DidomiToggle.b.UNKNOWN
    }

    // Generate translated labels for data processing items
    fun buildDataProcessingTranslations(dataProcessingList: Collection<h1>): Map<h1, String> {
        // Each item's key comes from dataProcessingLabel and is resolved through getText. An item
        // repeated in the input keeps its last translation.
        val map = HashMap<h1, String>()
        for (dataProcessing in dataProcessingList) {
            val label = languagesHelper.getText(dataProcessingLabel(dataProcessing))
            map[dataProcessing] = label
        }
        return map
    }

    fun hidePreferences2() {
        // DidomiNotReadyException is printed and swallowed, so a call made before the SDK is ready
        // has no other effect.
        try {
            val didomi = didomi
            didomi.hidePreferences()
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    /** The choices are saved: the notice, if it shows, has been answered. */
    fun applyConsentChanges() {
        hideNotice2()
    }

    fun hideNotice2() {
        // Same handling as hidePreferences2: a not-ready SDK only prints the exception.
        try {
            val didomi = didomi
            didomi.hideNotice()
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    /**
     * ENABLED when areAllPurposesEnabled. DISABLED when the disabled counts equal the
     * non-essential consent and leg-int purpose counts, compared by size only. Otherwise UNKNOWN.
     * For example, 4 non-essential vendor purposes and no leg int, with 4 disabled and 0 leg-int
     * disabled, gives DISABLED.
     */
    val bulkToggleState: DidomiToggle.b
        get() {
            return if (areAllPurposesEnabled()) {
                DidomiToggle.b.ENABLED
            } else {
                val requiredPurposes = consentRepository.filterNonEssentialPurposes(HashSet(vendorPurposes))
                val requiredLegIntPurposes = consentRepository.filterNonEssentialPurposes(HashSet(legIntPurposes))

                if (requiredPurposes.size == userChoicesInfoProvider.disabledPurposes.size
                    && requiredLegIntPurposes.size == userChoicesInfoProvider.disabledLegIntPurposes.size
                ) {
                    DidomiToggle.b.DISABLED
                } else {
                    DidomiToggle.b.UNKNOWN
                }
            }
        }

    /**
     * Size comparison only: the enabled consent and leg-int counts must equal the non-essential
     * counts. The purposes are passed as HashSet copies.
     */
    fun areAllPurposesEnabled(): Boolean {
        val requiredPurposes = consentRepository.filterNonEssentialPurposes(
            HashSet(vendorPurposes)
        )
        val requiredLegIntPurposes = consentRepository.filterNonEssentialPurposes(
            HashSet(legIntPurposes)
        )
        return requiredPurposes.size == userChoicesInfoProvider.enabledPurposes.size && requiredLegIntPurposes.size == userChoicesInfoProvider.enabledLegIntPurposes.size
    }

    /**
     * Never shows the essential label, and reads the current bulkToggleState.
     */
    fun getBulkActionLabel(areAllPurposesEnabled: Boolean): BulkActionItem {
        return BulkActionItem(
            null,
            languagesHelper.getText("bulk_action_on_purposes_mobile"),
            languagesHelper.getText("switch_all"),
            bulkToggleState,
            getBulkActionLabels(),
            toggleLabels,
            areAllPurposesEnabled
        )
    }

    /**
     * Shows essentialLabel only when essential purposes exist, and takes the toggle state from the
     * caller instead of computing it.
     */
    fun getBulkActionLabel(essentialPurposesExist: Boolean, bulkToggleState: DidomiToggle.b, areAllPurposesEnabled: Boolean): BulkActionItem {
        return BulkActionItem(
            if (essentialPurposesExist) essentialLabel else null,
            languagesHelper.getText("bulk_action_on_purposes_mobile"),
            languagesHelper.getText("switch_all"),
            bulkToggleState,
            getBulkActionLabels(),
            toggleLabels,
            areAllPurposesEnabled
        )
    }

    /**
     * Rows follow the configured category order, then every purpose from sortedPurposes not
     * covered by a category is appended in sorted order. The category rows read hasCategoryIcons
     * before sortedPurposes is evaluated at the end, so their icons depend on an earlier
     * sortedPurposes call.
     */
    fun getSortedPurposeItems(): List<PurposeItem> {
        val items = mutableListOf<PurposeItem?>()
        val categories = filterPurposeCategories(configurationRepository.getAppConfiguration().preferences)
        val includedPurposeIds = mutableSetOf<String>()

        for (category in categories) {
            val categoryItem: PurposeItem? = if (ClassUtils.getType(category) == PurposeCategory.Type.Purpose) {
                val purposeData = findPurposeById(category.purposeId)
                val purpose = buildPurposeItem(purposeData)

                // An id is recorded only when its row was built, so a category naming an unknown
                // purpose id hides no purpose from the tail.
                if (purpose != null) {
                    includedPurposeIds.add(category.purposeId)
                }

                purpose
            } else {
                val purposeIds = getChildPurposeIds(category)
                // A group with no loaded child purpose yields no row.
                if (purposeIds.isNotEmpty()) {
                    includedPurposeIds.addAll(purposeIds)
                    PurposeItem(
                        category.id.hashCode().toLong(),
                        ItemType.Category,
                        category.id,
                        textColor.value,
                        if (hasCategoryIcons) {
                            contextHelper.getDrawableId(category.icon)
                        } else {
                            -1
                        },
                        languagesHelper.getDefaultLocaleText(category.name),
                        essentialLabel,
                        areAllChildrenEssential(category),
                        languagesHelper.getText("know_more_about_this_purpose"),
                        getCategoryToggleState(category),
                        purposeActionLabels,
                        toggleLabels,
                        false
                    )
                } else {
                    null
                }
            }

            if (categoryItem != null) {
                items.add(categoryItem)
            }
        }

        // Now append all the remaining purposes that were not in a category
        for (purpose in sortedPurposes) {
            if (!includedPurposeIds.contains(purpose.id)) {
                items.add(buildPurposeItem(purpose))
            }
        }
        // Removes the nulls produced by buildPurposeItem and by empty groups.
        return items.filterNotNull()
    }

    // A category with children is essential when none of its children is a non-essential purpose
    fun areAllChildrenEssential(purposeCategory: PurposeCategory): Boolean {
        // Empty children give false. Children that resolve to no purpose are ignored, so a group
        // holding only groups counts as essential.
        val children = purposeCategory.children

        if (children.isEmpty()) {
            return false
        }

        for (child in children) {
            val purpose = getPurposeOfCategory(child)

            if (purpose != null && !purpose.isEssential) {
                return false
            }
        }

        return true
    }

    // With leg. int. handling, a purpose is enabled or disabled only when its consent and leg. int. choices agree
    fun resolvePurposeToggleState(purpose: Purpose): DidomiToggle.b {
        // A side that cannot be changed counts as agreeing with either state. For a revocable,
        // adjustable purpose, enabled consent with disabled leg int gives UNKNOWN. A
        // non-revocable, adjustable purpose follows its leg-int set alone. A purpose that is
        // neither revocable nor adjustable reads ENABLED.
        if (configurationRepository.isFlagTwoEnabled()) {
            if ((userChoicesInfoProvider.enabledPurposes.contains(purpose) || !isConsentRevocable(purpose))
                && (userChoicesInfoProvider.enabledLegIntPurposes.contains(purpose) || !isLegIntAdjustable(purpose))
            ) {
                return DidomiToggle.b.ENABLED
            }
            if ((userChoicesInfoProvider.disabledPurposes.contains(purpose) || !isConsentRevocable(purpose))
                && (userChoicesInfoProvider.disabledLegIntPurposes.contains(purpose) || !isLegIntAdjustable(purpose))
            ) {
                return DidomiToggle.b.DISABLED
            }
        } else {
            // With the flag off, enabled is checked first, so a purpose in both sets reads ENABLED
            // here but DISABLED in getPurposeToggleState.
            if (userChoicesInfoProvider.enabledPurposes.contains(purpose)) {
                return DidomiToggle.b.ENABLED
            }
            if (userChoicesInfoProvider.disabledPurposes.contains(purpose)) {
                return DidomiToggle.b.DISABLED
            }
        }
        return DidomiToggle.b.UNKNOWN
    }

    /**
     * A getter with side effects: each read sorts a fresh copy with PurposeComparator, calls
     * onPurposesSorted, attaches matching categories to purposes and recomputes hasCategoryIcons.
     * With no configured categories it returns early, leaving purpose.category and
     * hasCategoryIcons as they were.
     */
    val sortedPurposes: List<Purpose>
        get() {
            val rawPurposes: MutableList<Purpose> = purposes.toMutableList()

            rawPurposes.sortWith(PurposeComparator(languagesHelper))

            val categories = filterPurposeCategories(configurationRepository.getAppConfiguration().preferences)

            if (categories.isEmpty()) {
                return rawPurposes
            }

            onPurposesSorted(rawPurposes, categories)
            // Reset so that the flag reflects only the categories matched in this pass.
            hasCategoryIcons = false

            // For each purpose, check if it has a category set
            for (purpose in rawPurposes) {
                for (category in categories) {
                    // A purpose with a blank id is never matched to any category.
                    if (purpose.id.isBlank()) {
                        continue
                    }
                    // If several categories name the same purposeId, the last one in the list ends
                    // up attached.
                    if (purpose.id == category.purposeId) {
                        purpose.category = category
                        // getDrawableId returning 0 means no icon. Once one icon is found, the
                        // flag stays true for the rest of the pass.
                        if (!hasCategoryIcons) {
                            // If we have already detected a category with an icon, no need to rerun
                            // for each purpose
                            hasCategoryIcons =
                                contextHelper.getDrawableId(category.icon) != 0
                        }
                    }
                }
            }
            return rawPurposes
        }

    // Labels of the bulk action toggle states
    fun getBulkActionLabels(): List<String> {
        // Same order as purposeActionLabels: reset, disable, enable.
        return listOf(
            languagesHelper.getText("reset_all_data_processing"),
            languagesHelper.getText("disable_all_data_processing"),
            languagesHelper.getText("enable_all_data_processing")
        )
    }

    /**
     * Ordered disabled, enabled, unspecified, which differs from the reset, disable, enable order
     * of the action labels.
     */
    val toggleLabels: List<String>
        get() = listOf(
            languagesHelper.getText("disabled"),
            languagesHelper.getText("enabled"),
            languagesHelper.getText("unspecified")
        )

    // endregion

    companion object {
        // These are the second arguments to getTextOrDefault in the label getters above.
        private const val SAVE_BUTTON_LABEL = "save_11a80ec3"
        private const val PREFERENCES_MESSAGE = "preferences_message"
        private const val AGREE_TO_ALL_LABEL = "agree_to_all_5b7ca45d"
        private const val DISAGREE_TO_ALL_LABEL = "disagree_to_all_c0355616"
    }

    /**
     * Runs after every property initializer above, so no earlier initializer may read
     * isPreferenceEnabled or isDataProcessingVisible.
     */
    init {
        isPreferenceEnabled =
            lazy { configurationRepository.getAppConfiguration().preferences.isShowWhenConsentIsMissing }
        isDataProcessingVisible = lazy {
            val appConfiguration = configurationRepository.getAppConfiguration()
            appConfiguration.preferences.isShowWhenConsentIsMissing &&
                    !appConfiguration.preferences.isCanCloseWhenConsentIsMissing
        }
    }
}
