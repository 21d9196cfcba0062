// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/** The body of a sync request (POST sync). */
public class SyncRequest {
    public final RequestSource source;
    public final RequestUser user;

    public SyncRequest(RequestSource source, RequestUser user) {
        this.source = source;
        this.user = user;
    }
}
