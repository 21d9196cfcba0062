// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/**
 * The server's answer to a sync: synced when it holds the same choices as the request, else the
 * choices it holds for the user (user.token.consents).
 */
public class SyncResponse {
    public Boolean synced;
    public User user;

    public static class User {
        public Token token;
    }

    public static class Token {
        public Consents consents;
    }

    public static class Consents {
        public SyncStatus consentPurposes;
        public SyncStatus liPurposes;
        public SyncStatus consentVendors;
        public SyncStatus liVendors;
    }
}
