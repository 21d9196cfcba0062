/*
 * Backs the vendor preference screens. It exposes the required vendors, records each toggle in the
 * four vendor sets of UserChoicesInfoProvider, and emits preference-click events through
 * EventSource plus a one-time UI event through ApiEventsSender. Toggle values arrive as
 * DidomiToggle.b constants and WhenMappings routes them to cases 1 to 3. Whether a vendor takes
 * part in consent or legitimate-interest changes depends on isTcfMode. The selected vendor's state
 * leaves through LiveData fields written by selectVendor and selectVendorDetails. Labels, theme
 * colors and configuration flags sit in Lazy delegates built in the constructor, so each is
 * resolved only when first read.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.apiEvents.ApiEventType;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.models.DeviceStorageDisclosures;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;

public class ConsentViewModel extends ViewModel {
    public final ApiEventsSender apiEventsRepository;
    public final ConfigurationLoader configurationRepository;
    public final EventSource eventsRepository;
    public final TextResolver languagesHelper;
    /**
     * Read from the Didomi singleton at the end of the constructor; being a final int, it never
     * changes after that.
     */
    public final int logoResourceId;
    /**
     * True only while selectVendor writes the two toggle LiveData fields, so code run from those
     * setValue calls can tell a replayed state from a fresh user change.
     */
    public boolean updatingSelection;
    /** The position the vendors list is scrolled to, kept while the list is gone. */
    public int scrollPosition;
    /**
     * Owns the four vendor sets that every update method edits in place. The methods keep a vendor
     * in at most one set of each pair by removing it from the opposite set before adding it.
     */
    public final UserChoicesInfoProvider userChoicesInfoProvider;
    public final VendorPurposeResolver vendorRepository;
    /**
     * Built by VendorsProvider from vendorRepository.requiredVendors and read only through
     * getVendors().
     */
    public final Lazy vendors$delegate;
    public final Lazy iabDisclaimerEnabled$delegate;
    /**
     * Created in the constructor. Its lazies reach back to this view model for configuration and
     * for the vendor count.
     */
    public Texts texts;
    /**
     * The vendor whose details are shown, set by selectVendorDetails together with
     * deviceStorageComplete.
     */
    public final MutableLiveData<Vendor> selectedVendor;
    /**
     * Consent toggle state for the selected vendor, written by selectVendor or by
     * setSelectedVendorConsentState.
     */
    public final MutableLiveData<DidomiToggle.b> selectedVendorConsentState;
    public final MutableLiveData<DidomiToggle.b> selectedVendorLegIntState;
    /**
     * Mirrors the selected vendor's isDeviceStorageDisclosureComplete flag.
     */
    public final MutableLiveData<Boolean> deviceStorageComplete;
    public final Lazy theme$delegate;
    public final Lazy hasLegIntVendors$delegate;
    public final Lazy themeTextColor$delegate;
    public final Lazy themeButtonColor$delegate;
    public final Lazy themeLinkColor$delegate;
    public final Lazy themeDescriptionColor$delegate;
    public final Lazy hasThemeDescription$delegate;
    public final Lazy showPurposesTab$delegate;
    /**
     * Feeds isTcfMode, which changes how hasConsentPurposes and hasLegIntPurposes answer.
     */
    public final Lazy tcfEnabled$delegate;

    /**
     * Localized labels for the vendor screens, each resolved through the inherited languagesHelper
     * when its Lazy is first read. It is an inner class because several providers reach the outer
     * view model, for configuration or for the vendor count.
     */
    public final class Texts extends TextsBase {
        /**
         * Shared source for the page titles and the save label, read by providers through
         * access$getThemeConfig.
         */
        public final Lazy themeConfig$delegate = ClassUtils.lazy(new ThemeConfigProvider(ConsentViewModel.this));
        public final Lazy pageTitles$delegate;
        public final Lazy vendorPageTitles$delegate;
        public final Lazy allPartnersTitle$delegate;
        public final Lazy switchAllLabel$delegate;
        public final Lazy partnerBulkActions$delegate;
        public final Lazy partnerActions$delegate;
        public final Lazy openPartnerDetailsLabel$delegate;
        public final Lazy partnerStatusLabels$delegate;
        public final Lazy legIntDescription$delegate;
        public final Lazy selectPartnersLabel$delegate;
        public final Lazy saveButtonLabel$delegate;
        public final Lazy additionalDataProcessing$delegate;
        public final Lazy dataProcessingBasedConsent$delegate;
        public final Lazy requiredDataProcessing$delegate;
        public final Lazy deviceStorageLabel$delegate;
        public final Lazy legitimateInterestLabel$delegate;
        public final Lazy userInformationTitle$delegate;

        public Texts() {
            // The providers below read this resolver back as the inherited languagesHelper field
            // of Texts.
            super(ConsentViewModel.this.languagesHelper);
            this.pageTitles$delegate = ClassUtils.lazy(new PageTitlesProvider(this));
            this.vendorPageTitles$delegate = ClassUtils.lazy(new VendorPageTitlesProvider(this));
            this.allPartnersTitle$delegate = ClassUtils.lazy(new AllPartnersTitleProvider(ConsentViewModel.this, this));
            this.switchAllLabel$delegate = ClassUtils.lazy(new SwitchAllLabelProvider(this));
            this.partnerBulkActions$delegate = ClassUtils.lazy(new PartnerBulkActionsProvider(this));
            this.partnerActions$delegate = ClassUtils.lazy(new PartnerActionsProvider(this));
            this.openPartnerDetailsLabel$delegate = ClassUtils.lazy(new OpenPartnerDetailsProvider(this));
            this.partnerStatusLabels$delegate = ClassUtils.lazy(new PartnerStatusLabelsProvider(this));
            // Holds the ThemeTitleFallback title that getHeaderTitle hands out.
            this.legIntDescription$delegate = ClassUtils.lazy(new ThemeTitleFallback(ConsentViewModel.this, this));
            this.selectPartnersLabel$delegate = ClassUtils.lazy(new SelectPartnersLabelProvider(this));
            this.saveButtonLabel$delegate = ClassUtils.lazy(new SaveButtonLabelProvider(this));
            this.additionalDataProcessing$delegate = ClassUtils.lazy(new AdditionalDataProcessingProvider(this));
            this.dataProcessingBasedConsent$delegate = ClassUtils.lazy(new DataProcessingBasedConsentProvider(this));
            this.requiredDataProcessing$delegate = ClassUtils.lazy(new RequiredDataProcessingProvider(this));
            this.deviceStorageLabel$delegate = ClassUtils.lazy(new DeviceStorageLabelProvider(this));
            this.legitimateInterestLabel$delegate = ClassUtils.lazy(new LegitimateInterestLabelProvider(this));
            this.userInformationTitle$delegate = ClassUtils.lazy(new UserInformationTitleProvider(this));
        }

        /**
         * Static accessor that lets the provider classes read the preferences content of a given
         * Texts.
         */
        public static final AppConfiguration.Preferences.PreferencesContent access$getThemeConfig(Texts texts) {
            return (AppConfiguration.Preferences.PreferencesContent) texts.themeConfig$delegate.getValue();
        }

        /**
         * Each of these getters triggers its provider on first use and casts the Lazy value to
         * String.
         */
        public final String getAdditionalDataProcessing() {
            return (String) this.additionalDataProcessing$delegate.getValue();
        }

        public final String getDataProcessingConsent() {
            return (String) this.dataProcessingBasedConsent$delegate.getValue();
        }

        public final String getRequiredDataProcessing() {
            return (String) this.requiredDataProcessing$delegate.getValue();
        }

        public final String getLegitimateInterest() {
            return (String) this.legitimateInterestLabel$delegate.getValue();
        }

        /** The screens' title: the preferences' title, else the app's name. */
        public final Lazy<String> getHeaderTitle() {
            return this.legIntDescription$delegate;
        }

        /**
         * Returns the Lazy rather than the string, so the caller decides when the device_storage
         * label is resolved.
         */
        public final Lazy<String> getCookiesSectionTitle() {
            return this.deviceStorageLabel$delegate;
        }
    }

    /**
     * All dependencies are stored before any Lazy is built. The lazies capture only this, so
     * nothing is resolved until a getter first reads it. The one exception is logoResourceId,
     * which is fetched at once.
     */
    public ConsentViewModel(ApiEventsSender apiEventsRepository, ConfigurationLoader configurationRepository, EventSource eventsRepository, TextResolver languagesHelper, ResourcesHelper resourcesHelper, UserChoicesInfoProvider userChoicesInfoProvider, VendorPurposeResolver vendorRepository) {
        super();
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.userChoicesInfoProvider = userChoicesInfoProvider;
        this.vendorRepository = vendorRepository;
        this.iabDisclaimerEnabled$delegate = ClassUtils.lazy(new IabDisclaimerEnabledProvider(this));
        // Texts reads languagesHelper in its constructor, so it is created after the assignments above
        this.texts = new Texts();
        this.vendors$delegate = ClassUtils.lazy(new VendorsProvider(this));
        this.hasLegIntVendors$delegate = ClassUtils.lazy(new HasLegIntVendorsProvider(this));
        this.selectedVendor = new MutableLiveData<>();
        this.selectedVendorConsentState = new MutableLiveData<>();
        this.selectedVendorLegIntState = new MutableLiveData<>();
        this.deviceStorageComplete = new MutableLiveData<>();
        this.theme$delegate = ClassUtils.lazy(new ThemeProvider(this));
        this.themeTextColor$delegate = ClassUtils.lazy(new ThemeTextColorProvider(this));
        // resourcesHelper is not kept as a field; ThemeColorProvider holds it until the button
        // drawable is built.
        this.themeButtonColor$delegate = ClassUtils.lazy(new ThemeColorProvider(resourcesHelper, this));
        this.themeLinkColor$delegate = ClassUtils.lazy(new ThemeLinkColorProvider(this));
        this.themeDescriptionColor$delegate = ClassUtils.lazy(new ThemeDescriptionColorProvider(this));
        this.hasThemeDescription$delegate = ClassUtils.lazy(new HasThemeDescriptionProvider(this));
        this.showPurposesTab$delegate = ClassUtils.lazy(new ShowPurposesTabProvider(this));
        this.tcfEnabled$delegate = ClassUtils.lazy(new TcfEnabledProvider(this));
        this.logoResourceId = Didomi.Companion.getInstance().getLogoResourceId();
    }

    /**
     * Reads the IAB vendors setting of the app configuration through isActive. getDisclaimer uses
     * the result to choose between the IAB and the non-IAB disclaimer.
     */
    private static final class IabDisclaimerEnabledProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        IabDisclaimerEnabledProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            return Boolean.valueOf(ConsentExtensionsKt.isActive(this.this$0.configurationRepository.getAppConfiguration().getApp().getVendors().getIab()));
        }
    }

    /**
     * Enqueues a UI_ACTION_VENDOR_CHANGED API event the first time it runs and records the type in
     * the sender's sent set. Later calls, whether from here or from any other user of the same
     * sender, find the type and do nothing.
     */
    public final void sendVendorChangedEvent() {
        ApiEventsSender apiEventsSender = this.apiEventsRepository;
        Set<ApiEventType> sentEventTypes = apiEventsSender.getUiEventTypesSent();
        ApiEventType type = ApiEventType.UI_ACTION_VENDOR_CHANGED;
        // The vendor-changed event is sent only once
        if (!sentEventTypes.contains(type)) {
            apiEventsSender.enqueue(apiEventsSender.getApiEventsFactory().createEvent(type, null));
            apiEventsSender.getUiEventTypesSent().add(type);
        }
    }

    /**
     * A null essential purpose id collection and an empty one both count as none.
     */
    public final boolean hasEssentialPurposes(Vendor vendor) {
        Collection essentialPurposeIds = vendor.getEssentialPurposeIds();
        return !(essentialPurposeIds == null || essentialPurposeIds.isEmpty());
    }

    /**
     * Produces the vendor list from vendorRepository.requiredVendors, converted with
     * ClassUtils.toList and passed to j70.G with VendorNameComparator.INSTANCE. Every bulk
     * operation and the all-partners count go through this list, so they never touch a vendor
     * outside requiredVendors.
     */
    private static final class VendorsProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        VendorsProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            return j70.G(ClassUtils.toList(this.this$0.vendorRepository.requiredVendors), VendorNameComparator.INSTANCE);
        }
    }

    /**
     * Applies a toggle to the vendor's consent only. Case 1 moves the vendor to disabledVendors
     * and emits a disagree event, case 2 moves it to enabledVendors and emits an agree event, and
     * case 3 removes it from both sets and emits nothing. Unlike updateVendorState, it checks
     * neither the vendor's purposes nor the legitimate-interest sets.
     */
    public final void updateVendorConsent(Vendor vendor, DidomiToggle.b consentStatus) {
        UserChoicesInfoProvider userChoices = this.userChoicesInfoProvider;
        // WhenMappings turns a constant with ordinal k into case k+1; for example, ordinal 2
        // becomes case 3.
        int i = WhenMappings.$EnumSwitchMapping$0[consentStatus.ordinal()];
        if (i == 1) {
            userChoices.enabledVendors.remove(vendor);
            userChoices.disabledVendors.add(vendor);
            dispatchEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
        } else if (i == 2) {
            userChoices.disabledVendors.remove(vendor);
            userChoices.enabledVendors.add(vendor);
            dispatchEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
        } else if (i == 3) {
            userChoices.enabledVendors.remove(vendor);
            userChoices.disabledVendors.remove(vendor);
        }
    }

    public final Lazy<Boolean> getHasThemeDescription() {
        return this.hasThemeDescription$delegate;
    }

    public final Lazy<Integer> getThemeDescriptionColor() {
        return this.themeDescriptionColor$delegate;
    }

    /**
     * Every preference-click event in this class goes out through here to EventSource.emit.
     */
    public final void dispatchEvent(Event event) {
        this.eventsRepository.emit(event);
    }

    /**
     * Only emits the bulk agree or disagree event and changes no vendor set, which is the job of
     * setAllVendorsState. Case 3 emits no click event, but every call still reaches
     * sendVendorChangedEvent.
     */
    public final void updateAllVendorsConsent(DidomiToggle.b state) {
        int i = WhenMappings.$EnumSwitchMapping$0[state.ordinal()];
        if (i == 1) {
            dispatchEvent(new PreferencesClickDisagreeToAllVendorsEvent());
        } else if (i == 2) {
            dispatchEvent(new PreferencesClickAgreeToAllVendorsEvent());
        }
        sendVendorChangedEvent();
    }

    /**
     * Legitimate-interest counterpart of updateVendorConsent. Case 1 moves the vendor to
     * disabledLegIntVendors and case 2 goes through enableLegIntForVendor, and both emit the same
     * vendor disagree or agree events used for consent. Case 3 leaves the sets alone and emits
     * nothing.
     */
    public final void updateVendorLegIntConsent(Vendor vendor, DidomiToggle.b legIntState) {
        int i = WhenMappings.$EnumSwitchMapping$0[legIntState.ordinal()];
        if (i == 1) {
            UserChoicesInfoProvider userChoices = this.userChoicesInfoProvider;
            userChoices.enabledLegIntVendors.remove(vendor);
            userChoices.disabledLegIntVendors.add(vendor);
            dispatchEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
        } else if (i == 2) {
            enableLegIntForVendor(vendor);
            dispatchEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
        }
    }

    /**
     * LiveData.setValue must run on the main thread, and it notifies active observers before
     * returning.
     */
    public final void setSelectedVendorConsentState(DidomiToggle.b selectedVendorConsentState) {
        this.selectedVendorConsentState.setValue(selectedVendorConsentState);
    }

    /**
     * Returns false at the first vendor that has consent purposes but is not in enabledVendors, or
     * that has legitimate-interest purposes and is in disabledLegIntVendors. An empty list gives
     * true. Legitimate interest therefore passes unless it was refused, while consent needs an
     * explicit grant. Outside TCF mode every vendor has consent purposes and none has
     * legitimate-interest ones, so the result is simply whether every listed vendor is in
     * enabledVendors.
     */
    public final boolean allVendorsConsented() {
        for (Vendor vendor : getVendors()) {
            if (hasConsentPurposes(vendor) && !this.userChoicesInfoProvider.enabledVendors.contains(vendor)
                    || hasLegIntPurposes(vendor) && this.userChoicesInfoProvider.disabledLegIntVendors.contains(vendor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first call runs VendorsProvider, and the cast expects a List from it.
     */
    public final List<Vendor> getVendors() {
        return (List) this.vendors$delegate.getValue();
    }

    /**
     * Applies one toggle to both consent and legitimate interest, each only when the vendor has
     * purposes of that kind. Case 1 refuses both and case 2 grants both, and each emits one
     * disagree or agree event whatever purposes exist.
     */
    public final void updateVendorState(Vendor vendor, DidomiToggle.b state) {
        UserChoicesInfoProvider userChoices = this.userChoicesInfoProvider;
        int i = WhenMappings.$EnumSwitchMapping$0[state.ordinal()];
        if (i == 1) {
            if (hasConsentPurposes(vendor)) {
                userChoices.enabledVendors.remove(vendor);
                userChoices.disabledVendors.add(vendor);
            }
            if (hasLegIntPurposes(vendor)) {
                userChoices.enabledLegIntVendors.remove(vendor);
                userChoices.disabledLegIntVendors.add(vendor);
            }
            dispatchEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
        } else if (i == 2) {
            if (hasConsentPurposes(vendor)) {
                userChoices.disabledVendors.remove(vendor);
                userChoices.enabledVendors.add(vendor);
            }
            if (hasLegIntPurposes(vendor)) {
                enableLegIntForVendor(vendor);
            }
            dispatchEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
        } else if (i == 3) {
            // Case 3 resets consent to no recorded choice but still grants legitimate interest.
            // For a vendor with only legitimate-interest purposes this amounts to a grant, so the
            // agree event is emitted. When the vendor has consent purposes, no event is emitted.
            // For example, outside TCF mode consent purposes always exist and legitimate-interest
            // purposes never do, so case 3 only clears the consent sets.
            boolean hasConsentPurposes = hasConsentPurposes(vendor);
            if (hasConsentPurposes) {
                userChoices.enabledVendors.remove(vendor);
                userChoices.disabledVendors.remove(vendor);
            }
            if (hasLegIntPurposes(vendor)) {
                enableLegIntForVendor(vendor);
                if (!hasConsentPurposes) {
                    dispatchEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
                }
            }
        }
    }

    public final void setSelectedVendorLegIntState(DidomiToggle.b selectedVendorLegIntState) {
        this.selectedVendorLegIntState.setValue(selectedVendorLegIntState);
    }

    /**
     * Removing the vendor from the disabled set first keeps it out of both legitimate-interest
     * sets at once.
     */
    public final void enableLegIntForVendor(Vendor vendor) {
        UserChoicesInfoProvider userChoices = this.userChoicesInfoProvider;
        userChoices.disabledLegIntVendors.remove(vendor);
        userChoices.enabledLegIntVendors.add(vendor);
    }

    /**
     * Rebuilds all four sets from scratch, so choices for vendors outside getVendors() are
     * dropped. Consent goes to disabledVendors for DISABLED, to enabledVendors for ENABLED, and to
     * neither for any other state. Legitimate interest goes to disabledLegIntVendors only for
     * DISABLED and to enabledLegIntVendors otherwise, so UNKNOWN resets consent but grants
     * legitimate interest. No event is emitted here.
     */
    public final void setAllVendorsState(DidomiToggle.b status) {
        DidomiToggle.b disabled = DidomiToggle.b.DISABLED;
        UserChoicesInfoProvider userChoices = this.userChoicesInfoProvider;
        userChoices.enabledVendors.clear();
        userChoices.disabledVendors.clear();
        userChoices.enabledLegIntVendors.clear();
        userChoices.disabledLegIntVendors.clear();
        for (Vendor vendor : getVendors()) {
            if (hasConsentPurposes(vendor)) {
                if (status == disabled) {
                    userChoices.disabledVendors.add(vendor);
                } else if (status == DidomiToggle.b.ENABLED) {
                    userChoices.enabledVendors.add(vendor);
                }
            }
            if (hasLegIntPurposes(vendor)) {
                if (status == disabled) {
                    userChoices.disabledLegIntVendors.add(vendor);
                } else {
                    userChoices.enabledLegIntVendors.add(vendor);
                }
            }
        }
    }

    /**
     * Looks up each purpose id in vendorRepository, keeps the id order and skips any id getPurpose
     * cannot resolve. For example, ids a, b and c with b unknown give the purposes for a and c.
     */
    public final List<Purpose> getPurposes(Vendor vendor) {
        Iterable purposeIds = vendor.getPurposeIds();
        ArrayList<Purpose> arrayList = new ArrayList<>();
        Iterator it = purposeIds.iterator();
        while (it.hasNext()) {
            Purpose purpose = this.vendorRepository.getPurpose((String) it.next());
            if (purpose != null) {
                arrayList.add(purpose);
            }
        }
        return arrayList;
    }

    /**
     * Builds the vendor's storage sentence from cookieMaxAgeSeconds and usesNonCookieAccess,
     * filling {vendorName} and, for a positive age, {humanizedStorageDuration}.
     */
    public final String getStorageDescription(Vendor vendor) {
        CaseTransform caseTransform = CaseTransform.NONE;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("{vendorName}", vendor.getName());
        Long cookieMaxAgeSeconds = vendor.getCookieMaxAgeSeconds();
        String str = null;
        if (vendor.getUsesNonCookieAccess()) {
            str = TextResolver.getTextWithDefaults(this.languagesHelper, "other_means_of_storage", null, null, 6, null);
        }
        // With no max age, only the other-means text is returned. That is null when the vendor
        // also uses no non-cookie access.
        if (cookieMaxAgeSeconds == null) {
            return str;
        }
        String text;
        // Zero and negative ages both use the browsing-session text with no period added. A
        // positive age, such as 86400, is humanized by DurationFormatter, and the
        // vendor_storage_duration text gets a trailing period.
        if (cookieMaxAgeSeconds.longValue() > 0) {
            hashMap.put("{humanizedStorageDuration}", DurationFormatter.INSTANCE.humanize(this.languagesHelper, cookieMaxAgeSeconds.longValue()));
            text = this.languagesHelper.getText("vendor_storage_duration", caseTransform, hashMap) + ".";
        } else {
            text = this.languagesHelper.getText("browsing_session_storage_duration", caseTransform, hashMap);
        }
        // When both parts exist they are joined by one space with the duration sentence first, as
        // in "<duration>. <other means>".
        return str != null ? String.format("%s %s", Arrays.copyOf(new Object[]{text, str}, 2)) : text;
    }

    /**
     * Uses the same lookup and skipping as getPurposes, applied to the legitimate-interest purpose
     * ids.
     */
    public final List<Purpose> getLegIntPurposes(Vendor vendor) {
        Iterable legIntPurposeIds = vendor.getLegIntPurposeIds();
        ArrayList<Purpose> arrayList = new ArrayList<>();
        Iterator it = legIntPurposeIds.iterator();
        while (it.hasNext()) {
            Purpose purpose = this.vendorRepository.getPurpose((String) it.next());
            if (purpose != null) {
                arrayList.add(purpose);
            }
        }
        return arrayList;
    }

    /**
     * The IAB disclaimer key is chosen only when the vendor is an IAB vendor and the configured
     * IAB setting is active; every other vendor gets the non-IAB text. {name} and {policyUrl} are
     * always supplied.
     */
    public final String getDisclaimer(Vendor vendor) {
        boolean addIabPolicyUrl = true;
        boolean showIabDisclaimer = vendor.isIABVendor() && ((Boolean) this.iabDisclaimerEnabled$delegate.getValue()).booleanValue();
        String str = showIabDisclaimer ? "iab_vendor_disclaimer" : "non_iab_vendor_disclaimer";
        HashMap hashMap = new HashMap();
        hashMap.put("{name}", vendor.getName());
        hashMap.put("{policyUrl}", vendor.getPrivacyPolicyUrl());
        // addIabPolicyUrl ends up equal to showIabDisclaimer, so {IABPolicyUrl} is filled only for
        // the IAB text.
        if (!showIabDisclaimer) {
            addIabPolicyUrl = false;
        }
        if (addIabPolicyUrl) {
            hashMap.put("{IABPolicyUrl}", "https://iabeurope.eu/transparency-consent-framework/");
        }
        return TextResolver.readResourceWithDefaults(this.languagesHelper, str, null, hashMap, null, 10, null);
    }

    /**
     * Scans requiredVendors and stops at the first vendor for which hasAnyPurposes is true; an
     * empty set gives false. hasAnyLegIntVendor reads this result.
     */
    private static final class HasLegIntVendorsProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        HasLegIntVendorsProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            ConsentViewModel consentViewModel = this.this$0;
            Set<Vendor> requiredVendors = consentViewModel.vendorRepository.requiredVendors;
            boolean found = false;
            if (!(requiredVendors instanceof Collection) || !requiredVendors.isEmpty()) {
                Iterator<Vendor> it = requiredVendors.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (consentViewModel.hasAnyPurposes(it.next())) {
                        found = true;
                        break;
                    }
                }
            }
            return Boolean.valueOf(found);
        }
    }

    /**
     * Reads the HasLegIntVendorsProvider scan, which runs over requiredVendors rather than over
     * getVendors().
     */
    public final boolean hasAnyLegIntVendor() {
        return ((Boolean) this.hasLegIntVendors$delegate.getValue()).booleanValue();
    }

    /**
     * Copies the stored choices for a vendor into the two toggle LiveData fields. Legitimate
     * interest shows DISABLED only when the vendor is in disabledLegIntVendors and ENABLED
     * otherwise, even when no choice is recorded. Consent shows DISABLED when the vendor is in
     * disabledVendors, else ENABLED when it is in enabledVendors, else UNKNOWN. The disabled set
     * is checked first.
     */
    public final void selectVendor(Vendor vendor) {
        DidomiToggle.b consentState = DidomiToggle.b.DISABLED;
        DidomiToggle.b enabled = DidomiToggle.b.ENABLED;
        // Set before the first setValue, because LiveData notifies observers synchronously and
        // they must see the flag; it is cleared once both values are written.
        this.updatingSelection = true;
        setSelectedVendorLegIntState(this.userChoicesInfoProvider.disabledLegIntVendors.contains(vendor) ? consentState : enabled);
        if (!this.userChoicesInfoProvider.disabledVendors.contains(vendor)) {
            if (this.userChoicesInfoProvider.enabledVendors.contains(vendor)) {
                consentState = enabled;
            } else {
                consentState = DidomiToggle.b.UNKNOWN;
            }
        }
        setSelectedVendorConsentState(consentState);
        this.updatingSelection = false;
    }

    /**
     * Hands a ConsentRunnable for this view model and vendor to the shared thread pool and returns
     * at once, so the runnable's work happens off the calling thread.
     */
    public final void runInBackground(Vendor vendor) {
        Executors executors = Executors.INSTANCE;
        ConsentRunnable runnable = new ConsentRunnable(this, vendor);
        ((ThreadPoolExecutor) Executors.threadPool$delegate.getValue()).execute(runnable);
    }

    /**
     * Comes from configurationRepository.isFlagTwoEnabled() and decides how hasConsentPurposes and
     * hasLegIntPurposes answer.
     */
    public final boolean isTcfMode() {
        return ((Boolean) this.tcfEnabled$delegate.getValue()).booleanValue();
    }

    /**
     * All of the theme color providers and ThemeColorProvider read the theme through this getter.
     */
    public final AppConfiguration.Theme getTheme() {
        return (AppConfiguration.Theme) this.theme$delegate.getValue();
    }

    private static final class ThemeProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        ThemeProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            return this.this$0.configurationRepository.getAppConfiguration().getTheme();
        }
    }

    /**
     * Publishes the vendor before its completeness flag, so an observer of deviceStorageComplete
     * finds selectedVendor already set. Both calls are LiveData.setValue, so this must run on the
     * main thread.
     */
    public final void selectVendorDetails(Vendor vendor) {
        this.selectedVendor.setValue(vendor);
        this.deviceStorageComplete.setValue(Boolean.valueOf(vendor.isDeviceStorageDisclosureComplete()));
    }

    /**
     * A missing disclosures object, a null list and an empty list all give false.
     */
    public final boolean hasDeviceStorageDisclosures(Vendor vendor) {
        DeviceStorageDisclosures deviceStorageDisclosures = vendor.getDeviceStorageDisclosures();
        boolean hasDisclosures = false;
        if (deviceStorageDisclosures != null) {
            Collection disclosures = deviceStorageDisclosures.getDisclosures();
            if (!(disclosures == null || disclosures.isEmpty())) {
                hasDisclosures = true;
            }
        }
        return hasDisclosures;
    }

    /**
     * Outside TCF mode every vendor counts as having consent purposes. In TCF mode the purpose id
     * collection must be non-null and non-empty.
     */
    public final boolean hasConsentPurposes(Vendor vendor) {
        if (!isTcfMode()) {
            return true;
        }
        Collection purposeIds = vendor.getPurposeIds();
        return !(purposeIds == null || purposeIds.isEmpty());
    }

    /**
     * Outside TCF mode no vendor has legitimate-interest purposes, so updateVendorState and
     * setAllVendorsState leave the legitimate-interest sets empty or untouched there.
     */
    public final boolean hasLegIntPurposes(Vendor vendor) {
        if (!isTcfMode()) {
            return false;
        }
        Collection legIntPurposeIds = vendor.getLegIntPurposeIds();
        return !(legIntPurposeIds == null || legIntPurposeIds.isEmpty());
    }

    /**
     * Outside TCF mode this is always true, because hasConsentPurposes is.
     */
    public final boolean hasAnyPurposes(Vendor vendor) {
        return hasConsentPurposes(vendor) || hasLegIntPurposes(vendor);
    }

    /**
     * True only when the configuration's flag two is on and vendorRepository reports some
     * additional data processing for the vendor.
     */
    public final boolean hasStorageDisclosures(Vendor vendor) {
        return this.configurationRepository.isFlagTwoEnabled() && !this.vendorRepository.getAdditionalDataProcessing(vendor).isEmpty();
    }

    // Maps the DidomiToggle.b ordinals to the switch cases used above
    public static final class WhenMappings {
        /**
         * The index is a constant's ordinal and the value is its case number: ordinal 0 gives 1, 1
         * gives 2 and 2 gives 3.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            DidomiToggle.b.values();
            $EnumSwitchMapping$0 = new int[]{1, 2, 3};
        }
    }

    /**
     * Returns null when the preferences content has no textVendors map. Otherwise the map is
     * resolved for the default locale through languagesHelper.
     */
    private static final class PageTitlesProvider extends Lambda implements Function0 {
        final Texts this$0;

        PageTitlesProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            Map<String, String> textVendors = Texts.access$getThemeConfig(this.this$0).getTextVendors();
            if (textVendors == null) {
                return null;
            }
            return TextResolver.getDefaultLocaleText(this.this$0.languagesHelper, textVendors, null, 2, null);
        }
    }

    /**
     * Resolves the subTextVendors map in the same way, with null when that map is absent.
     */
    private static final class VendorPageTitlesProvider extends Lambda implements Function0 {
        final Texts this$0;

        VendorPageTitlesProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            Map<String, String> subTextVendors = Texts.access$getThemeConfig(this.this$0).getSubTextVendors();
            if (subTextVendors == null) {
                return null;
            }
            return TextResolver.getDefaultLocaleText(this.this$0.languagesHelper, subTextVendors, null, 2, null);
        }
    }

    /**
     * Appends the vendor count in parentheses, so 12 vendors give the all_partners text followed
     * by " (12)". Reading it builds the vendor list if that has not happened yet.
     */
    private static final class AllPartnersTitleProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;
        final Texts this$1;

        AllPartnersTitleProvider(ConsentViewModel consentViewModel, Texts texts) {
            super(0);
            this.this$0 = consentViewModel;
            this.this$1 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$1.languagesHelper, "all_partners", null, null, null, 14, null) + " (" + this.this$0.getVendors().size() + ")";
        }
    }

    private static final class SwitchAllLabelProvider extends Lambda implements Function0 {
        final Texts this$0;

        SwitchAllLabelProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "switch_all", null, null, null, 14, null);
        }
    }

    /**
     * Three labels in the order reset, disable, enable; any code that reads the list by index
     * depends on this order.
     */
    private static final class PartnerBulkActionsProvider extends Lambda implements Function0 {
        final Texts this$0;

        PartnerBulkActionsProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return j70.u(new String[]{TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "reset_all_partners", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "disable_all_partners", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "enable_all_partners", null, null, null, 14, null)});
        }
    }

    /**
     * Per-partner labels in the same reset, disable, enable order as the bulk list.
     */
    private static final class PartnerActionsProvider extends Lambda implements Function0 {
        final Texts this$0;

        PartnerActionsProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return j70.u(new String[]{TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "reset_this_partner", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "disable_this_partner", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "enable_this_partner", null, null, null, 14, null)});
        }
    }

    private static final class OpenPartnerDetailsProvider extends Lambda implements Function0 {
        final Texts this$0;

        OpenPartnerDetailsProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "open_partner_details", null, null, null, 14, null);
        }
    }

    /**
     * Status labels in the order disabled, enabled, unspecified.
     */
    private static final class PartnerStatusLabelsProvider extends Lambda implements Function0 {
        final Texts this$0;

        PartnerStatusLabelsProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return j70.u(new String[]{TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "disabled", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "enabled", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "unspecified", null, null, null, 14, null)});
        }
    }

    private static final class SelectPartnersLabelProvider extends Lambda implements Function0 {
        final Texts this$0;

        SelectPartnersLabelProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "select_partners", null, null, null, 14, null);
        }
    }

    /**
     * Passes the preferences content's save value, together with a fixed resource key, to
     * TextResolver to produce the save button label.
     */
    private static final class SaveButtonLabelProvider extends Lambda implements Function0 {
        final Texts this$0;

        SaveButtonLabelProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.resolveWithMacrosDefaults(this.this$0.languagesHelper, Texts.access$getThemeConfig(this.this$0).getSave(), "save_11a80ec3", null, 4, null);
        }
    }

    private static final class AdditionalDataProcessingProvider extends Lambda implements Function0 {
        final Texts this$0;

        AdditionalDataProcessingProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "additional_data_processing", null, null, null, 14, null);
        }
    }

    private static final class DataProcessingBasedConsentProvider extends Lambda implements Function0 {
        final Texts this$0;

        DataProcessingBasedConsentProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "data_processing_based_consent", null, null, null, 14, null);
        }
    }

    private static final class RequiredDataProcessingProvider extends Lambda implements Function0 {
        final Texts this$0;

        RequiredDataProcessingProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "required_data_processing", null, null, null, 14, null);
        }
    }

    private static final class DeviceStorageLabelProvider extends Lambda implements Function0 {
        final Texts this$0;

        DeviceStorageLabelProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "device_storage", null, null, null, 14, null);
        }
    }

    private static final class LegitimateInterestLabelProvider extends Lambda implements Function0 {
        final Texts this$0;

        LegitimateInterestLabelProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "data_processing_based_legitimate_interest", null, null, null, 14, null);
        }
    }

    /**
     * Pairs the user_information_title and access_user_information texts in one AccessibilityInfo.
     */
    private static final class UserInformationTitleProvider extends Lambda implements Function0 {
        final Texts this$0;

        UserInformationTitleProvider(Texts texts) {
            super(0);
            this.this$0 = texts;
        }

        @Override
        public Object invoke() {
            return new AccessibilityInfo(TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "user_information_title", null, null, null, 14, null), TextResolver.readResourceWithDefaults(this.this$0.languagesHelper, "access_user_information", null, null, null, 14, null), 0, 4);
        }
    }

    /**
     * Uses the fixed #999999 whenever the theme color is blank, then parses the chosen value.
     */
    private static final class ThemeTextColorProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        ThemeTextColorProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            String color = this.this$0.getTheme().getColor();
            if (StringUtils.isBlank(color)) {
                color = "#999999";
            }
            return ColorParser.parseColor(color);
        }
    }

    /**
     * Picks the highlight buttons' text color, else their background color, else the theme color.
     * Only the two fallbacks pass through ColorParser.toHex; an explicit text color is parsed as
     * given.
     */
    private static final class ThemeLinkColorProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        ThemeLinkColorProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            AppConfiguration.Theme theme = this.this$0.getTheme();
            AppConfiguration.Theme.ButtonsThemeConfig.ButtonTheme highlightButtons = theme.getButtons().getHighlightButtons();
            String backgroundColor = highlightButtons.getBackgroundColor();
            String textColor = highlightButtons.getTextColor();
            if (textColor == null) {
                if (backgroundColor != null) {
                    textColor = ColorParser.toHex(backgroundColor);
                } else {
                    textColor = ColorParser.toHex(theme.getColor());
                }
            }
            return ColorParser.parseColor(textColor);
        }
    }

    /**
     * Parses the theme's link color. HasThemeDescriptionProvider checks that this same value is
     * non-blank.
     */
    private static final class ThemeDescriptionColorProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        ThemeDescriptionColorProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            AppConfiguration.Theme theme = this.this$0.getTheme();
            return ColorParser.parseColor(theme.getLinkColor());
        }
    }

    /**
     * True when the theme's link color is not blank, the same value ThemeDescriptionColorProvider
     * parses.
     */
    private static final class HasThemeDescriptionProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        HasThemeDescriptionProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            AppConfiguration.Theme theme = this.this$0.getTheme();
            return Boolean.valueOf(!StringUtils.isBlank(theme.getLinkColor()));
        }
    }

    /**
     * Reads shouldShowPurposesTab from the app section of the configuration.
     */
    private static final class ShowPurposesTabProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        ShowPurposesTabProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            return this.this$0.configurationRepository.getAppConfiguration().getApp().shouldShowPurposesTab();
        }
    }

    private static final class TcfEnabledProvider extends Lambda implements Function0 {
        final ConsentViewModel this$0;

        TcfEnabledProvider(ConsentViewModel consentViewModel) {
            super(0);
            this.this$0 = consentViewModel;
        }

        @Override
        public Object invoke() {
            return Boolean.valueOf(this.this$0.configurationRepository.isFlagTwoEnabled());
        }
    }
}
