// Stand-in for the consent SDK's PreferencesClickVendorDisagreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A vendor was switched off in the preferences. */
public class PreferencesClickVendorDisagreeEvent extends Event {
    private final String vendorId;

    public PreferencesClickVendorDisagreeEvent(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
