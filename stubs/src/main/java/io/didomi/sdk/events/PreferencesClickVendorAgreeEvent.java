// Stand-in for the consent SDK's PreferencesClickVendorAgreeEvent (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.events;

/** A vendor was switched on in the preferences. */
public class PreferencesClickVendorAgreeEvent extends Event {
    private final String vendorId;

    public PreferencesClickVendorAgreeEvent(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
