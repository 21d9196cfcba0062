package unnamed;

import io.didomi.sdk.user.UserAuth;

/**
 * The app's user as the organization knows it (Didomi.setUser), whose choices the SDK syncs with
 * the server; null while the app has named none.
 */
public final class OrganizationUserRepository {
    public volatile UserAuth userAuthSettings;
}
