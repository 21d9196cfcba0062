package com.dalvavel.android.sdk.http;

import unnamed.AlternateName;

/**
 * The auth server's answer to a sign-in or refresh: the access token sent as "Bearer" on later
 * requests, and the refresh token that gets the next one.
 */
public class BearerToken {

    @AlternateName("access_token")
    private String accessToken;

    @AlternateName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
