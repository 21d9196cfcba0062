// Stand-in for the consent SDK's model io.didomi.sdk.models.DeviceStorageDisclosures (not served by any registry).
package io.didomi.sdk.models;

import java.util.List;

/**
 * What a vendor stores on the device, as its published disclosures file lists it
 * ({"disclosures": [...]}, JSON keys as the field names).
 */
public class DeviceStorageDisclosures {
    private List<DeviceStorageDisclosure> disclosures;

    public List<DeviceStorageDisclosure> getDisclosures() {
        return disclosures;
    }
}
