package com.dalvavel.android.sdk.http;

/**
 * A failed request: the HTTP status (0 when no answer came) and the server's error body (or,
 * with no answer, the failure's message).
 */
public class ErrorResponse {
    private final int statusCode;
    private final String body;

    public ErrorResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
