// Stand-in for the consent SDK's sync settings model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.config.app;

/**
 * The configuration's user-sync settings (sync, JSON keys as the field names): whether the user's
 * choices are synced with the server, at most how often (seconds since the last sync) and how long
 * a request may take (ms). The AppConfiguration default passes a mask whose bits take the defaults
 * of the three values, and a null marker.
 */
public class SyncConfiguration {
    private final boolean enabled;
    private final int frequency;
    private final int timeout;

    public SyncConfiguration(boolean enabled, int frequency, int timeout, int mask, Object marker) {
        this.enabled = (mask & 1) != 0 ? false : enabled;
        this.frequency = (mask & 2) != 0 ? 86400 : frequency;
        this.timeout = (mask & 4) != 0 ? 10000 : timeout;
    }

    /** The defaults, which the configuration's keys replace. */
    public SyncConfiguration() {
        this(false, 0, 0, 7, null);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getTimeout() {
        return timeout;
    }
}
