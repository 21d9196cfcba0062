package com.valsafen.android.internal.util.interceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

public class ProtocolRelativeUrlInterceptor implements RequestInterceptor {
    private static final String LOG_TAG = "ProtocolRelativeUrl";

    @Override
    public @Nullable Response2 shouldInterceptRequest(Request2 request) {
        String url = request.getUrl().toString();
        // Protocol relative urls are intercepted and loaded through a proxy via https.
        if (url.startsWith("file://") && !url.startsWith("file:///")) {
            if (request.getMethod().equals("POST")) {
                // Don't proxy POST requests.
                return null;
            }

            // Convert protocol relative url and do the request on behalf of the browser.
            Uri newUrl = request.getUrl().buildUpon().scheme("https").build();
            return RequestProxy.proxyRequest(new Request2(newUrl, request.getMethod(), request.getRequestHeaders()));
        } else {
            return null;
        }
    }
}
