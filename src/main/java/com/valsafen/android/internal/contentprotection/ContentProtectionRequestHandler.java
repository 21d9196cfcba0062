package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.drm.callback.HttpDrmCallback;
import com.valsafen.android.internal.util.ResultHolder;
import com.valsafen.android.internal.util.network.HttpRequest;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The native license callback for a key system that an app's integration handles. The integration
 * sees each license request first; the request it hands back is sent over the player's native
 * HTTP, and the integration sees the response before the license goes to the player.
 */
public class ContentProtectionRequestHandler extends HttpDrmCallback {

    private final ContentProtectionIntegration integration;
    private final String licenseUrl;
    private final String userAgent;

    public ContentProtectionRequestHandler(ContentProtectionIntegration integration, String licenseUrl, String userAgent) {
        this.integration = integration;
        this.licenseUrl = licenseUrl;
        this.userAgent = userAgent;
    }

    public static Response sendRequest(ContentProtectionRequestHandler handler, Request request) throws IOException {
        return handler.send(request);
    }

    public static ContentProtectionIntegration getIntegration(ContentProtectionRequestHandler handler) {
        return handler.integration;
    }

    /**
     * The license URL of the configuration, or else the one the key request names, is where the
     * request goes unless the integration changes it.
     */
    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        headers.put("User-Agent", userAgent);
        Request request = new Request(licenseUrl != null ? licenseUrl : keyRequest.getLicenseServerUrl(), "POST", headers, keyRequest.getData());
        ResultHolder resultHolder = new ResultHolder();
        integration.onLicenseRequest(request, new LicenseRequestAdapter(this, resultHolder));
        return resultHolder.get();
    }

    private Response send(Request request) throws IOException {
        Map<String, String> headers = request.getHeaders() != null ? request.getHeaders() : new HashMap<String, String>();
        HttpRequest httpRequest = new HttpRequest(request.getMethod(), new URL(request.getUrl()), headers);
        try {
            byte[] body = exchange(httpRequest, request.getBody());
            return new ContentProtectionResponse(request, request.getUrl(), httpRequest.getResponseCode(),
                    httpRequest.getResponseMessage(), httpRequest.createResponse("").getHeaders(), body);
        } finally {
            httpRequest.close();
        }
    }
}
