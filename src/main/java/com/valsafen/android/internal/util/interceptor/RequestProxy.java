/*
 * Performs a Request2 itself over HttpURLConnection and returns the upstream answer as a
 * Response2. openConnection2 sets the method, copies the headers and adds the WebView cookies.
 * readResponse then sends the request with its first call on the connection and packs the status,
 * reason phrase, type, encoding, headers and a buffered body. Any failure yields null instead of
 * an exception.
 */
package com.valsafen.android.internal.util.interceptor;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.HttpStatusCode;
import com.valsafen.android.internal.util.StringJoinUtil;
import com.valsafen.android.internal.util.interceptor.RequestInterceptor.Request2;
import com.valsafen.android.internal.util.interceptor.RequestInterceptor.Response2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy http requests when we intercept the request from the browser.
 */
public class RequestProxy {

    private static final String TAG = "HttpRequestProxy";

    private static Response2 readResponse(HttpURLConnection connection) throws IOException {
        try {
            String reasonPhrase = connection.getResponseMessage();
            // Falls back to the phrase HttpStatusCode holds for the numeric status when the server
            // sent none or only blanks.
            if (reasonPhrase == null || reasonPhrase.trim().isEmpty()) {
                reasonPhrase = HttpStatusCode.valueOf(connection.getResponseCode()).getReasonPhrase();
            }
            String contentType = connection.getContentType();
            String encoding = connection.getContentEncoding();
            InputStream inputStream = null;
            int statusCode = connection.getResponseCode();

            // Copy over response headers
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            Map<String, String> headers = new HashMap<>();
            // Each header's value list is joined into one comma-separated string; the map from
            // getHeaderFields can also hold a null name for the status line.
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                String header = StringJoinUtil.join(entry.getValue(), ",");
                headers.put(entry.getKey(), header);
            }

            try {
                // For an error status such as 404 this throws. The error stream is then closed,
                // the connection dropped and the exception rethrown, so proxyRequest returns null
                // rather than the error body.
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                InputStream errorStream = connection.getErrorStream();
                try {
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (IOException ignored) {
                    // Nothing more to release for this stream.
                } finally {
                    connection.disconnect();
                }
                throw e;
            }
            // The caller holds this stream, and the open connection behind it, until the stream is
            // read and closed.
            inputStream = new BufferedInputStream(inputStream);
            return new Response2(contentType, encoding, statusCode, reasonPhrase, headers, inputStream);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Response2 proxyRequest(Request2 request2) {
        try {
            HttpURLConnection connection = openConnection2(request2);
            // Null when building the connection threw, for example for a file URL whose connection
            // cannot be cast to HttpURLConnection.
            if (connection == null) {
                return null;
            }
            return readResponse(connection);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    private static HttpURLConnection openConnection2(Request2 request2) throws IOException {
        try {
            URL url = new URL(request2.getUrl().toString());
            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod(request2.getMethod());

            for (Map.Entry<String, String> entry : request2.getRequestHeaders().entrySet()) {
                httpUrlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            String cookieString = CookieManager.getInstance().getCookie(request2.getUrl().toString());
            // Replaces any Cookie header copied from the request with the cookies the WebView
            // CookieManager holds for this URL.
            httpUrlConnection.setRequestProperty("Cookie", cookieString);

            return httpUrlConnection;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
