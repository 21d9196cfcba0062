// Stand-in for the consent SDK's model io.didomi.sdk.models.DeviceStorageDisclosure (not served by any registry).
package io.didomi.sdk.models;

import java.util.List;

/**
 * One thing a vendor stores on the device (JSON keys as the field names): its name (identifier),
 * its type (cookie, web, app), how long it lasts, its domain and the IAB purposes it serves.
 */
public class DeviceStorageDisclosure {
    private String identifier;
    private String type;
    private Long maxAgeSeconds;
    private String domain;
    private List<String> purposes;

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    /** How long it lasts, null when the disclosure doesn't say. */
    public Long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public String getDomain() {
        return domain;
    }

    /** The IAB numbers of the purposes it serves. */
    public List<String> getPurposes() {
        return purposes;
    }
}
