package com.valsafen.android.api.contentprotection;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * Builds an integration for the DRM configuration of the source being played.
 */
public interface ContentProtectionIntegrationFactory {

    ContentProtectionIntegration build(DRMConfiguration configuration);
}
