package com.valsafen.android.internal.util.interceptor;

import android.content.Context;
import android.net.Uri;

import com.valsafen.android.internal.util.HttpStatusCode;
import com.valsafen.android.internal.webview.ViewFactoryParams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the player page from memory when the request URL equals originUrl; every other URL gets
 * null.
 */
public class AssetInterceptor implements RequestInterceptor {

    private static final String TAG = "AssetWebInterceptor";

    private final Context applicationContext;
    private final ViewFactoryParams playerPageHelper;
    private final Uri originUrl;

    public AssetInterceptor(Context context, ViewFactoryParams playerPageHelper, Uri originUrl) {
        // Keeps only the application context, so a passed activity is not retained.
        this.applicationContext = context.getApplicationContext();
        this.playerPageHelper = playerPageHelper;
        this.originUrl = originUrl;
    }

    @Override
    public Response2 shouldInterceptRequest(Request2 request) {
        if (request == null || request.getUrl() == null) {
            return null;
        }

        // Uri.equals compares the full string form, so a different query, fragment or trailing
        // slash does not match.
        if (!request.getUrl().equals(originUrl)) {
            return null;
        }

        Map<String, String> headers = null;
        InputStream stream = null;
        try {
            // If producing the page throws, stream and headers stay null, and an OK response with
            // no body is still returned.
            byte[] bytes = playerPageHelper.getPage(applicationContext).getBytes("UTF-8");
            stream = new ByteArrayInputStream(bytes);
            headers = new HashMap<>();
            // make sure we allow encrypted-media in our webview, so DRM will work
            headers.put("Feature-Policy", "encrypted-media *");
        } catch (IOException e) {
            // The page could not be read: respond without body and headers
        }

        // Determine the MIME type based on the last path segment of the URL
        String mime = null;
        // The MIME type comes from the last path segment's extension. With no segment or an
        // unknown extension it stays null.
        String url = request.getUrl().getLastPathSegment();
        if (url != null) {
            try {
                mime = URLConnection.guessContentTypeFromName(url);
            } catch (Exception ex) {
                // Leave the MIME type unset
            }
        }
        return new Response2(mime, null, HttpStatusCode.OK.value(), HttpStatusCode.OK.getReasonPhrase(), headers, stream);
    }
}
