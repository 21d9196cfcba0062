// Stand-in for the consent SDK's hashed user authentication (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user;

import io.didomi.sdk.m9;

/** A user id proven by a digest of it with a salt. */
public class UserAuthWithHashParams extends m9 {
    private final String salt;
    private final String digest;

    public UserAuthWithHashParams(String id, String algorithm, String secretId, String digest, String salt, Long expiration) {
        super(id, algorithm, secretId, expiration);
        this.salt = salt;
        this.digest = digest;
    }

    public String getSalt() {
        return salt;
    }

    public String getDigest() {
        return digest;
    }
}
