/*
 * Receives a POST's outcome: the raw response body, or the error.
 */
package com.dalvavel.android.sdk.http;

public interface HttpResponseHandler {
    void onFailure(ErrorResponse errorResponse);

    void onSuccess(String body);
}
