/*
 * Receives the outcome of an authentication: an error response, or the bearer token.
 */
package com.dalvavel.android.sdk.http;

public interface AuthenticateResponseHandler {
    void onFailure(ErrorResponse errorResponse);

    void onSuccess(BearerToken token);
}
