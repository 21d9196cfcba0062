package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * A DRM configuration as the page sends it to the native player, read from JSON.
 */
public class DRMPreIntegrationConfiguration extends DRMConfiguration {
    private KeySystemConfiguration widevine;

    public KeySystemConfiguration getWidevine() {
        return widevine;
    }
}
