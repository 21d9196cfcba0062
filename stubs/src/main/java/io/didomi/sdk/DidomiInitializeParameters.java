// Stand-in for the consent SDK's start parameters (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * What Didomi.initialize is given: the API key of the app's consent notice.
 */
public class DidomiInitializeParameters {
    public final String apiKey;

    public DidomiInitializeParameters(String apiKey) {
        this.apiKey = apiKey;
    }
}
