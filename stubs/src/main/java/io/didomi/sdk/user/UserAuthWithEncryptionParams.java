// Stand-in for the consent SDK's encrypted user authentication (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user;

import io.didomi.sdk.m9;

/** A user id given encrypted, with the initialization vector of its encryption. */
public class UserAuthWithEncryptionParams extends m9 {
    private final String initializationVector;

    public UserAuthWithEncryptionParams(String id, String algorithm, String secretId, String initializationVector, Long expiration) {
        super(id, algorithm, secretId, expiration);
        this.initializationVector = initializationVector;
    }

    public String getInitializationVector() {
        return initializationVector;
    }
}
