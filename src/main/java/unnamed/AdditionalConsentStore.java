package unnamed;

import android.content.SharedPreferences;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.Vendor;

/**
 * Google's additional consent string (IABTCF_AddtlConsent, "1~" then the ids of the Google ad
 * tech providers the user enabled, dot-separated) for an app whose configuration has Google's
 * vendors; without them the key is removed.
 */
public final class AdditionalConsentStore {
    public final ConfigurationLoader configurationRepository;
    public final VendorPurposeResolver vendorRepository;

    public AdditionalConsentStore(ConfigurationLoader configurationRepository, VendorPurposeResolver vendorRepository) {
        this.configurationRepository = configurationRepository;
        this.vendorRepository = vendorRepository;
    }

    public void store(SharedPreferences sharedPreferences, ConsentManager consentRepository) {
        if (configurationRepository.getAppConfiguration().getApp().getVendors().getGoogle() == null) {
            sharedPreferences.edit().remove("IABTCF_AddtlConsent").apply();
            return;
        }
        StringBuilder consent = new StringBuilder("1~");
        for (Vendor vendor : vendorRepository.getRequiredVendors()) {
            // a provider's vendor id is "google:<provider id>"
            if ("google".equals(vendor.getNamespace()) && consentRepository.getVendorStatus(vendor.getId()) == ConsentStatus.ENABLE) {
                consent.append(consent.length() > 2 ? "." : "").append(vendor.getId().substring(vendor.getId().indexOf(':') + 1));
            }
        }
        sharedPreferences.edit().putString("IABTCF_AddtlConsent", consent.toString()).apply();
    }
}
