package com.valsafen.android.api.source.drm;

/**
 * The DRM part of a source description as the script side sends it; the integration built for it
 * reads what it needs.
 */
public class DRMConfiguration {
    private String integration;

    /**
     * The integration that handles this configuration: "titanium", "xstream", or the id an app
     * registered its own integration under; null for none.
     */
    public String getIntegration() {
        return integration;
    }
}
