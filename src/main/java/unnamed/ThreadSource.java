package unnamed;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.Vendor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The user's consent status as the SDK reports it, from the stored choices (the SDK's files name
 * this repository ThreadSource): the vendors the user gave or refused consent to, and the vendors
 * whose consent holds or fails overall (the vendor's and that of every purpose it asks for).
 */
public final class ThreadSource {
    private final ConsentManager consentRepository;
    private final VendorPurposeResolver vendorRepository;

    public ThreadSource(ConsentManager consentRepository, VendorPurposeResolver vendorRepository) {
        this.consentRepository = consentRepository;
        this.vendorRepository = vendorRepository;
    }

    public UserStatus getUserStatus() {
        ConsentToken token = consentRepository.getConsentToken();
        Ids global = new Ids(new LinkedHashSet<>(), new LinkedHashSet<>());
        for (Vendor vendor : vendorRepository.getRequiredVendors()) {
            ConsentStatus status = consentRepository.getVendorStatus(vendor.getId());
            if (status == ConsentStatus.ENABLE) {
                global.enabled.add(vendor.getId());
            } else if (status == ConsentStatus.DISABLE) {
                global.disabled.add(vendor.getId());
            }
        }
        return new UserStatus(new Vendors(global, new Ids(ConsentExtensionsKt.getEnabledVendorIds(token), ConsentExtensionsKt.getDisabledVendorIds(token))));
    }

    public static final class UserStatus {
        private final Vendors vendors;

        UserStatus(Vendors vendors) {
            this.vendors = vendors;
        }

        public Vendors getVendors() {
            return vendors;
        }
    }

    public static final class Vendors {
        private final Ids globalConsent;
        private final Ids consent;

        Vendors(Ids globalConsent, Ids consent) {
            this.globalConsent = globalConsent;
            this.consent = consent;
        }

        public Ids getGlobalConsent() {
            return globalConsent;
        }

        public Ids getConsent() {
            return consent;
        }
    }

    /** The ids given and refused. */
    public static final class Ids {
        private final Set<String> enabled;
        private final Set<String> disabled;

        Ids(Set<String> enabled, Set<String> disabled) {
            this.enabled = enabled;
            this.disabled = disabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }

        public Set<String> getDisabled() {
            return disabled;
        }
    }
}
