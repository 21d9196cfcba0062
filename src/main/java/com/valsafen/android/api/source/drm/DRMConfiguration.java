package com.valsafen.android.api.source.drm;

/**
 * The DRM part of a source description as the script side sends it; the integration built for it
 * reads what it needs.
 */
public class DRMConfiguration {
}
