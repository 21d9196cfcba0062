/*
 * Carries a server's answer to a certificate or license request: the request it answers, the URL,
 * the status and its text, the headers and the body.
 */
package com.valsafen.android.api.contentprotection;

import java.util.Map;

/**
 * A certificate or license server's answer, with the request it answers.
 */
public class Response {

    private Request request;
    private String url;
    private int status;
    private String statusText;
    private Map<String, String> headers;
    private byte[] body;

    /**
     * Protected, so only this package and subclasses create responses; every value, the map and
     * byte array included, is stored as passed, without checks or copies.
     */
    protected Response(Request request, String url, int status, String statusText, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.body = body;
    }

    public Request getRequest() {
        return request;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
