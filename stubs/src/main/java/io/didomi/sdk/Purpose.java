// Stand-in for the consent SDK's purpose model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * A purpose of the SDK's configuration (JSON keys as the field names): its own id and the IAB
 * purpose number it stands for.
 */
public class Purpose {
    private String id;
    private String iabId;

    public String getId() {
        return id;
    }

    public String getIabId() {
        return iabId;
    }
}
