// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/** The user whose choices are synced: ids, the proof of the id when given, and the choices. */
public class RequestUser {
    public final String organizationId;
    public final String id;
    public final String algorithm;
    public final String secretId;
    public final String salt;
    public final String digest;
    public final Long expiration;
    public final String initialVector;
    public final String country;
    public final RequestToken token;
    public final String language;
    public final Integer vendorListVersion;
    public final String lastSyncDate;

    public RequestUser(String organizationId, String id, String algorithm, String secretId, String salt, String digest, Long expiration,
                       String initialVector, String country, RequestToken token, String language, Integer vendorListVersion, String lastSyncDate) {
        this.organizationId = organizationId;
        this.id = id;
        this.algorithm = algorithm;
        this.secretId = secretId;
        this.salt = salt;
        this.digest = digest;
        this.expiration = expiration;
        this.initialVector = initialVector;
        this.country = country;
        this.token = token;
        this.language = language;
        this.vendorListVersion = vendorListVersion;
        this.lastSyncDate = lastSyncDate;
    }
}
