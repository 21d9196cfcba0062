/*
 * Request body for renewing a token: fixed grant type "refresh_token" and scope "ng_api", plus the
 * refresh token.
 */
package com.dalvavel.android.sdk.http;

import unnamed.AlternateName;

public class Refresh {

    @AlternateName("grant_type")
    private final String grantType = "refresh_token";

    private final String scope = "ng_api";

    @AlternateName("refresh_token")
    private final String refreshToken;

    public Refresh(final String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
