// Stand-in for the parameters of the consent SDK's consent.given API event (io.didomi.sdk is not
// served by any registry).
package io.didomi.sdk.apiEvents;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/** The choices the user made, and the ones held before, as the API event carries them. */
public class ConsentGivenApiEventParameters {
    private final ConsentStatus purposes;
    @SerializedName("purposes_li")
    private final ConsentStatus purposesLi;
    @SerializedName("previous_purposes")
    private final ConsentStatus previousPurposes;
    @SerializedName("previous_purposes_li")
    private final ConsentStatus previousPurposesLi;
    private final ConsentStatus vendors;
    @SerializedName("vendors_li")
    private final ConsentStatus vendorsLi;
    @SerializedName("previous_vendors")
    private final ConsentStatus previousVendors;
    @SerializedName("previous_vendors_li")
    private final ConsentStatus previousVendorsLi;
    private final String action;

    public ConsentGivenApiEventParameters(ConsentStatus purposes, ConsentStatus purposesLi, ConsentStatus previousPurposes, ConsentStatus previousPurposesLi,
                                          ConsentStatus vendors, ConsentStatus vendorsLi, ConsentStatus previousVendors, ConsentStatus previousVendorsLi, String action) {
        this.purposes = purposes;
        this.purposesLi = purposesLi;
        this.previousPurposes = previousPurposes;
        this.previousPurposesLi = previousPurposesLi;
        this.vendors = vendors;
        this.vendorsLi = vendorsLi;
        this.previousVendors = previousVendors;
        this.previousVendorsLi = previousVendorsLi;
        this.action = action;
    }

    /** The ids disabled and enabled. */
    public static class ConsentStatus {
        private final Set<String> disabled;
        private final Set<String> enabled;

        public ConsentStatus(Set<String> disabled, Set<String> enabled) {
            this.disabled = disabled;
            this.enabled = enabled;
        }
    }
}
