/*
 * Gathers every value a sync request carries into public final fields, reading them once, at
 * construction, from the loaded configuration, the consent manager's stored token, the SDK
 * environment and the text resolver. Nothing is read again afterwards, so an instance shows the
 * state at the moment it was built, and a later sync needs a new one.
 */
package unnamed;

import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.config.app.SyncConfiguration;
import io.didomi.sdk.user.sync.model.SyncStatus;

import java.util.Date;

/**
 * What a sync of the user's choices with the server (SyncRepository.doSync) sends: the
 * configuration's sync settings, the stored choices with their dates (none while the user has
 * made no choice) and the app, SDK and language they come from.
 */
public final class SyncParams {
    public final SyncConfiguration syncConfig;
    public final Date lastSyncDate;
    public final Date dateAdded;
    public final Date dateUpdated;
    public final SyncStatus consentPurposes;
    public final SyncStatus liPurposes;
    public final SyncStatus consentVendors;
    public final SyncStatus liVendors;
    public final String organizationId;
    public final String countryCode;
    public final String languageCode;
    public final Integer vendorListVersion;
    public final String sdkVersion;
    public final String platform;
    public final String appName;
    public final String appPackage;
    public final String baseUrl;

    public SyncParams(ConfigurationLoader configuration, ConsentManager consent, SdkEnvironment environment, TextResolver texts) {
        AppConfiguration appConfiguration = configuration.getAppConfiguration();
        ConsentToken token = consent.getConsentToken();
        // chosen decides only the two token dates: with no choice made, dateAdded and dateUpdated
        // stay null, while lastSyncDate is still copied from the token.
        boolean chosen = consent.hasAnyConsentChoices();
        syncConfig = appConfiguration.getSync();
        lastSyncDate = token.getLastSyncDate();
        dateAdded = chosen ? token.getCreated() : null;
        dateUpdated = chosen ? token.getUpdated() : null;
        // Each SyncStatus pairs the enabled ids with the disabled ids of one category: consent
        // purposes, legitimate-interest purposes, consent vendors, then legitimate-interest
        // vendors.
        consentPurposes = new SyncStatus(ConsentExtensionsKt.getEnabledPurposeIds(token), ConsentExtensionsKt.getDisabledPurposeIds(token));
        liPurposes = new SyncStatus(ConsentExtensionsKt.getEnabledLegitimatePurposeIds(token), ConsentExtensionsKt.getDisabledLegitimatePurposeIds(token));
        consentVendors = new SyncStatus(ConsentExtensionsKt.getEnabledVendorIds(token), ConsentExtensionsKt.getDisabledVendorIds(token));
        liVendors = new SyncStatus(ConsentExtensionsKt.getEnabledLegitimateVendorIds(token), ConsentExtensionsKt.getDisabledLegitimateVendorIds(token));
        // The configuration's API key is what is sent as the organization id.
        organizationId = configuration.getApiKey();
        countryCode = appConfiguration.getApp().getCountry();
        languageCode = texts.getLanguageCode();
        vendorListVersion = configuration.getIabVendorList().getVersion();
        sdkVersion = environment.sdkVersion;
        // platform is getName() of the environment's config, such as ctv from
        // TelevisionModeProvider.
        platform = environment.getConfig().getName();
        appName = appConfiguration.getApp().getName();
        appPackage = environment.appPackageName;
        baseUrl = environment.apiUrl;
    }
}
