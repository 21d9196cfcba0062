// Stand-in for the consent SDK's sync settings model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.config.app;

/**
 * The configuration's user-sync settings (sync). The AppConfiguration default passes a mask
 * whose bits take the defaults of the three values, and a null marker.
 */
public class SyncConfiguration {
    public SyncConfiguration(boolean enabled, int frequency, int timeout, int mask, Object marker) {
    }
}
