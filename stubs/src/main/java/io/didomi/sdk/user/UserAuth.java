// Stand-in for the consent SDK's user authentication settings (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user;

/** The app's user as the organization knows it: its id (Didomi.setUser). */
public class UserAuth {
    private final String id;

    public UserAuth(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
