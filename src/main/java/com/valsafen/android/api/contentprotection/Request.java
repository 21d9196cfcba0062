/*
 * Carries one certificate or license request's URL, method, headers and body, exactly as given,
 * for an integration to read.
 */
package com.valsafen.android.api.contentprotection;

import java.util.Map;

/**
 * A certificate or license request as the script side sends it.
 */
public class Request {

    private String url;
    private String method;
    private Map<String, String> headers;
    /**
     * The map and the byte array are stored as references, not copied, so later changes by the
     * caller show through the getters.
     */
    private byte[] body;

    public Request(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
