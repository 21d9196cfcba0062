/*
 * Describes one integration that can be registered. It holds the id and key system used to
 * announce it to the page, and the factory that builds an integration for a given DRM
 * configuration.
 */
package com.valsafen.android.internal.contentprotection;

import androidx.annotation.NonNull;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.DRMConfiguration;

public class ContentProtectionIntegrationInit {

    @NonNull
    private final String integrationId;
    @NonNull
    private final KeySystemId keySystem;
    @NonNull
    private final ContentProtectionIntegrationFactory factory;

    public ContentProtectionIntegrationInit(@NonNull String integrationId, @NonNull KeySystemId keySystem, @NonNull ContentProtectionIntegrationFactory factory) {
        this.integrationId = integrationId;
        this.keySystem = keySystem;
        this.factory = factory;
    }

    /**
     * Returns whatever the factory builds for this configuration; this object keeps no reference
     * to the result, so each call is a separate build.
     */
    @NonNull
    public ContentProtectionIntegration buildContentProtectionIntegration(DRMConfiguration drmConfiguration) {
        return factory.build(drmConfiguration);
    }

    /**
     * Returns the identifier of this content protection integration.
     */
    @NonNull
    public String getIntegrationId() {
        return integrationId;
    }

    /**
     * Returns the Key System Identifier that this content protection integration is expected to handle.
     */
    @NonNull
    public KeySystemId getKeySystem() {
        return keySystem;
    }
}
