/*
 * Turns a pre-integration DRM configuration into the callback the media DRM layer calls to fetch
 * licenses. The branches run in a fixed order and the first that applies returns: the two
 * dedicated configuration subclasses, then the app's registered integrations from the provider,
 * then an inline HTTP callback. The license URL is read once, before the integration search, and
 * each generic callback receives it as a plain value.
 */
package com.valsafen.android.internal.exo.drm;

import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.contentprotection.ContentProtectionRequestHandler;
import com.valsafen.android.internal.contentprotection.integration.IntegrationInitProvider;
import com.valsafen.android.internal.drm.callback.HttpDrmCallback;
import com.valsafen.android.internal.drm.callback.TitaniumWidevineDrmCallback;
import com.valsafen.android.internal.drm.callback.XstreamWidevineDrmCallback;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Picks the license callback for a DRM configuration: Titanium's or Xstream's, the app's Widevine
 * integration registered under the configuration's integration id, or else a plain one that posts
 * key requests to the configuration's Widevine license URL, or to the one the request names.
 */
public final class DrmCallbackFactory {
    private DrmCallbackFactory() {
    }

    public static MediaDrmCallback createMediaDrmCallback(DRMPreIntegrationConfiguration configuration, final String userAgent, IntegrationInitProvider initProvider) {
        if (configuration instanceof TitaniumDRMConfiguration) {
            return TitaniumWidevineDrmCallback.createTitaniumWidevineDrmCallback(configuration);
        }
        if (configuration instanceof XstreamConfiguration) {
            return XstreamWidevineDrmCallback.createXstreamWidevineDrmCallback(configuration);
        }
        // Null when the configuration has no Widevine part; an integration handler then receives
        // null, and the fallback uses the URL that each key request carries.
        final String licenseUrl = configuration.getWidevine() != null ? configuration.getWidevine().getLicenseAcquisitionURL() : null;
        for (ContentProtectionIntegrationInit init : initProvider.getContentProtectionIntegrationInits()) {
            // Only the first init that matches both the key system and the configuration's
            // integration id is used. Because equals is called on the init's id, a null
            // integration on the configuration matches nothing and falls through to the fallback.
            if (init.getKeySystem() == KeySystemId.WIDEVINE && init.getIntegrationId().equals(configuration.getIntegration())) {
                return new ContentProtectionRequestHandler(init.buildContentProtectionIntegration(configuration), licenseUrl, userAgent);
            }
        }
        return new HttpDrmCallback() {
            @Override
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/octet-stream");
                headers.put("User-Agent", userAgent);
                // Example: with no configured URL and a request that names its own server, the
                // request bytes are posted to that server with these two headers, and the reply
                // bytes are returned as the key response.
                return sendRequest(licenseUrl != null ? licenseUrl : request.getLicenseServerUrl(), request.getData(), headers);
            }
        };
    }
}
