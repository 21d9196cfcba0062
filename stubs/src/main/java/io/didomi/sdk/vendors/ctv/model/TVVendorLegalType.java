// Stand-in for the consent SDK's TV vendor legal types (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.vendors.ctv.model;

/**
 * The sections of a TV vendor's read-more (VendorAdditionalInfoFragment), in their order: its
 * purposes on consent, on legitimate interest, and its additional data processing (the IAB's
 * special purposes and features). The read-more opens at the section of the type it is given.
 */
public enum TVVendorLegalType {
    CONSENT,
    LEGITIMATE_INTEREST,
    ADDITIONAL_DATA_PROCESSING
}
