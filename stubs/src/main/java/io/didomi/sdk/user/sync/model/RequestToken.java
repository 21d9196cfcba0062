// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/** The user's stored choices with their dates (ISO 8601, UTC; empty before any choice). */
public class RequestToken {
    public final String created;
    public final String updated;
    public final SyncStatus consentPurposes;
    public final SyncStatus liPurposes;
    public final SyncStatus consentVendors;
    public final SyncStatus liVendors;

    public RequestToken(String created, String updated, SyncStatus consentPurposes, SyncStatus liPurposes, SyncStatus consentVendors, SyncStatus liVendors) {
        this.created = created;
        this.updated = updated;
        this.consentPurposes = consentPurposes;
        this.liPurposes = liPurposes;
        this.consentVendors = consentVendors;
        this.liVendors = liVendors;
    }
}
