// Stand-in for the consent SDK's authenticated user settings (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import io.didomi.sdk.user.UserAuth;

/** A user id that comes with the proof that the organization issued it. */
public abstract class m9 extends UserAuth {
    private final String algorithm;
    private final String secretId;
    private final Long expiration;

    protected m9(String id, String algorithm, String secretId, Long expiration) {
        super(id);
        this.algorithm = algorithm;
        this.secretId = secretId;
        this.expiration = expiration;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getSecretId() {
        return secretId;
    }

    public Long getExpiration() {
        return expiration;
    }
}
