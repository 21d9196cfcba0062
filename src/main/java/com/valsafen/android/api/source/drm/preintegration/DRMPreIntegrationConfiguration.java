package com.valsafen.android.api.source.drm.preintegration;

/**
 * A DRM configuration as the page sends it to the native player, read from JSON.
 */
public class DRMPreIntegrationConfiguration {
    private KeySystemConfiguration widevine;

    public KeySystemConfiguration getWidevine() {
        return widevine;
    }
}
