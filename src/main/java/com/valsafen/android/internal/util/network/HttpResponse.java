/*
 * Holds the result of an HTTP exchange (URL, request, response headers, status code, status text
 * and body) and serialises itself to JSON through JsonConverter. Besides responses built from real
 * exchanges, two factories build synthetic client (400) and server (500) errors that carry no URL,
 * request or headers.
 */
package com.valsafen.android.internal.util.network;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.json.JsonConverter;

import java.util.Map;

import unnamed.StringUtils;

public class HttpResponse {
    private static String DEFAULT_ERROR_MESSAGE = "An unexpected error occured in the Android SDK";

    private String url;
    private transient HttpRequest request;
    private Map<String, String> headers;
    private int status;
    private String statusText;
    private String body;

    public static HttpResponse createClientError(@Nullable String userMessage) {
        // A null message falls back to the default text; the prefixed message goes into
        // statusText, not body, which stays null.
        String message = userMessage == null ? DEFAULT_ERROR_MESSAGE : userMessage;
        message = StringUtils.concatTwo("THEO client error - ", message);
        return new HttpResponse(null, null, null, 400, message, null);
    }

    /**
     * Same shape as createClientError, with status 500 and a server prefix.
     */
    public static HttpResponse createServerError(@Nullable String userMessage) {
        String message = userMessage == null ? DEFAULT_ERROR_MESSAGE : userMessage;
        message = StringUtils.concatTwo("THEO server error - ", message);
        return new HttpResponse(null, null, null, 500, message, null);
    }

    /**
     * Responses built from a connection get an empty status text; only the two error factories set
     * one.
     */
    public HttpResponse(String url, HttpRequest request, Map<String, String> headers, int status, String body) {
        this(url, request, headers, status, "", body);
    }

    private HttpResponse(String url, HttpRequest request, Map<String, String> headers, int status, String statusText, String body) {
        this.url = url;
        this.request = request;
        this.headers = headers;
        this.status = status;
        this.statusText = statusText;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getUrl() {
        return url;
    }

    public String toJson() {
        return JsonConverter.toJson(this);
    }
}
