/*
 * Consent-state payload whose action key is fixed to webview. Purposes and vendors each group
 * enabled and disabled ids for consent and for legitimate interest, alongside a user id, created
 * and updated values and a source. The constructor packs the eight id lists into two status
 * objects, and equals, hashCode and toString cover all seven fields.
 */
package unnamed;

public final class QueryStringForWebView {
    /**
     * The SerializedName annotations fix the key each field is written under, e.g. userId becomes
     * user_id.
     */
    @SerializedName("action")
    private final String action = "webview";
    @SerializedName("created")
    private final String created;
    @SerializedName("purposes")
    private final QueryStringStatus purposes;
    @SerializedName("source")
    private final QueryStringSource source;
    @SerializedName("updated")
    private final String updated;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("vendors")
    private final QueryStringStatus vendors;

    /**
     * The eight lists and the created and updated strings must be non-null; the user id and sdk id
     * are not checked here and may be null.
     */
    public QueryStringForWebView(ItemList enabledPurposeIds, ItemList disabledPurposeIds, ItemList enabledPurposeLegIntIds, ItemList disabledPurposeLegIntIds, ItemList enabledVendorIds, ItemList disabledVendorIds, ItemList enabledVendorLegIntIds, ItemList disabledVendorLegIntIds, String str, String created, String updated, String sdkId) {
        Intrinsics.checkNotNullParameter(enabledPurposeIds, "enabledPurposeIds");
        Intrinsics.checkNotNullParameter(disabledPurposeIds, "disabledPurposeIds");
        Intrinsics.checkNotNullParameter(enabledPurposeLegIntIds, "enabledPurposeLegIntIds");
        Intrinsics.checkNotNullParameter(disabledPurposeLegIntIds, "disabledPurposeLegIntIds");
        Intrinsics.checkNotNullParameter(enabledVendorIds, "enabledVendorIds");
        Intrinsics.checkNotNullParameter(disabledVendorIds, "disabledVendorIds");
        Intrinsics.checkNotNullParameter(enabledVendorLegIntIds, "enabledVendorLegIntIds");
        Intrinsics.checkNotNullParameter(disabledVendorLegIntIds, "disabledVendorLegIntIds");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(updated, "updated");
        // Each status pairs a consent list (enabled, disabled) with a legitimate-interest list
        // (enabled, disabled), in that order.
        this.purposes = new QueryStringStatus(new QueryStringItemsList(enabledPurposeIds, disabledPurposeIds), new QueryStringItemsList(enabledPurposeLegIntIds, disabledPurposeLegIntIds));
        this.vendors = new QueryStringStatus(new QueryStringItemsList(enabledVendorIds, disabledVendorIds), new QueryStringItemsList(enabledVendorLegIntIds, disabledVendorLegIntIds));
        this.userId = str;
        this.created = created;
        this.updated = updated;
        // The source always carries app as its first value plus the given sdk id.
        this.source = new QueryStringSource("app", sdkId);
    }

    /**
     * Two payloads are equal only when all seven fields match; a null user id equals only another
     * null user id.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryStringForWebView)) {
            return false;
        }
        QueryStringForWebView queryStringForWebView = (QueryStringForWebView) obj;
        if (!Intrinsics.areEqual(this.purposes, queryStringForWebView.purposes) || !Intrinsics.areEqual(this.vendors, queryStringForWebView.vendors) || !Intrinsics.areEqual(this.userId, queryStringForWebView.userId) || !Intrinsics.areEqual(this.created, queryStringForWebView.created) || !Intrinsics.areEqual(this.updated, queryStringForWebView.updated) || !Intrinsics.areEqual(this.source, queryStringForWebView.source) || !Intrinsics.areEqual(this.action, queryStringForWebView.action)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds fields in the usual 31-multiplier chain: purposes, vendors, user id (0 when null),
        // then created and updated through StringUtils.hashScaled, then source and finally action.
        int hashCode = ((this.purposes.hashCode() * 31) + this.vendors.hashCode()) * 31;
        String str = this.userId;
        int userIdHash = str == null ? 0 : str.hashCode();
        return this.action.hashCode() + ((this.source.hashCode() + StringUtils.hashScaled(this.updated, StringUtils.hashScaled(this.created, (hashCode + userIdHash) * 31, 31), 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("QueryStringForWebView(purposes=");
        sb.append(this.purposes);
        sb.append(", vendors=");
        sb.append(this.vendors);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", created=");
        sb.append(this.created);
        sb.append(", updated=");
        sb.append(this.updated);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');
        return sb.toString();
    }
}
