// Stand-in for the consent SDK's custom purpose model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A purpose the app's configuration defines (app.customPurposes).
 */
public class CustomPurpose {
    private String id;

    public String getId() {
        return id;
    }
}
