/*
 * Sends username/password or refresh-token requests as JSON POSTs to the environment's auth URL
 * and turns the reply into a BearerToken for the caller. authenticate and refresh only build
 * different request bodies; both go through doAuth. doAuth serialises the body with the shared
 * Gson instance, posts it through the injected HttpClient, and relays failure or the parsed token
 * to the caller's AuthenticateResponseHandler.
 */
package com.dalvavel.android.sdk.http;

import com.dalvavel.android.sdk.DalvavelEnvironment;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import unnamed.ClassUtils;
import unnamed.GsonProvider;

public class AuthClient {

    /**
     * Used both to serialise request bodies and to parse the token reply.
     */
    private final Gson gson = new GsonProvider().provide();

    private final HttpClient httpClient;

    private final DalvavelEnvironment env;

    /**
     * Targets DalvavelEnvironment.production.
     */
    public AuthClient(final HttpClient httpClient) {
        this(DalvavelEnvironment.production, httpClient);
    }

    public AuthClient(final DalvavelEnvironment env, final HttpClient httpClient) {
        this.httpClient = httpClient;
        this.env = env;
    }

    /**
     * Nothing is returned; the outcome reaches handler only through one of the two callbacks
     * below.
     */
    private void doAuth(final Object body, final AuthenticateResponseHandler handler) {
        httpClient.postJsonRequest(HttpUtils.getAuthUrl(env), gson.toJson(body), new HttpResponseHandler() {
            @Override
            public void onFailure(final ErrorResponse errorResponse) {
                // Error responses are passed on unchanged, with no parsing or retry.
                handler.onFailure(errorResponse);
            }

            @Override
            public void onSuccess(final String s) {
                // The reply body is parsed as a BearerToken, then cast before being handed on.
                final Object bearerToken = gson.fromJson(s, (Type) BearerToken.class);
                handler.onSuccess(ClassUtils.boxedClass(BearerToken.class).cast(bearerToken));
            }
        });
    }

    public void authenticate(final String username, final String password,
                             final AuthenticateResponseHandler handler) {
        doAuth(new Authenticate(username, password), handler);
    }

    public void refresh(final BearerToken token, final AuthenticateResponseHandler handler) {
        // Reads only the refresh token from the given BearerToken, so a null token throws
        // NullPointerException before any request is sent.
        doAuth(new Refresh(token.getRefreshToken()), handler);
    }

}
