package com.valsafen.android.internal.exo.drm;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.internal.contentprotection.integration.IntegrationInitProvider;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Picks the license callback for a DRM configuration: key requests are posted to the Widevine
 * license URL of the configuration, or else to the one the request names.
 */
public final class DrmCallbackFactory {
    private DrmCallbackFactory() {
    }

    public static MediaDrmCallback createMediaDrmCallback(DRMPreIntegrationConfiguration configuration, final String userAgent, IntegrationInitProvider initProvider) {
        final String licenseUrl = configuration.getWidevine() != null ? configuration.getWidevine().getLicenseAcquisitionURL() : null;
        return new MediaDrmCallback() {
            @Override
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(licenseUrl != null ? licenseUrl : request.getLicenseServerUrl()).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("User-Agent", userAgent);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getData());
                    }
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("License request failed with HTTP " + connection.getResponseCode());
                    }
                    ByteArrayOutputStream license = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            license.write(buffer, 0, n);
                        }
                    }
                    return license.toByteArray();
                } finally {
                    connection.disconnect();
                }
            }
        };
    }
}
