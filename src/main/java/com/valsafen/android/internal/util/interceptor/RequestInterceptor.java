/*
 * Defines the contract the interceptors share: each receives a Request2 and returns either a
 * Response2 to serve or null when it does not handle the request. Request2 and Response2 are plain
 * holders, filled once through their constructors and read through getters.
 */
package com.valsafen.android.internal.util.interceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Map;

public interface RequestInterceptor {

    @Nullable
    Response2 shouldInterceptRequest(Request2 request2);

    class Request2 {
        private Uri url;
        private String method;
        /**
         * Maps each header name to a single value; RequestProxy copies every entry onto the
         * outgoing connection.
         */
        private Map<String, String> requestHeaders;

        public Request2(Uri url, String method, Map<String, String> requestHeaders) {
            this.url = url;
            this.method = method;
            this.requestHeaders = requestHeaders;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }

        public Uri getUrl() {
            return url;
        }
    }

    class Response2 {
        private String mimeType;
        private String encoding;
        private int statusCode;
        private String reasonPhrase;
        /**
         * Holds one string per header name; RequestProxy joins repeated upstream values into it
         * with commas.
         */
        private Map<String, String> responseHeaders;
        /**
         * The body, which may be null, as in the OPTIONS reply from ImaCorsInterceptor or when
         * AssetInterceptor cannot read its page.
         */
        private final InputStream inputStream;

        public Response2(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream inputStream) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.statusCode = statusCode;
            this.reasonPhrase = reasonPhrase;
            this.responseHeaders = responseHeaders;
            this.inputStream = inputStream;
        }

        public String getEncoding() {
            return encoding;
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getReasonPhrase() {
            return reasonPhrase;
        }

        public Map<String, String> getResponseHeaders() {
            return responseHeaders;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
