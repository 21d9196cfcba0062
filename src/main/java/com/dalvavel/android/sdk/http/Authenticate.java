/*
 * Request body for the password grant: fixed grant type "password" and scope "ng_api", plus the
 * caller's credentials.
 */
package com.dalvavel.android.sdk.http;

import unnamed.AlternateName;

public class Authenticate {

    @AlternateName("grant_type")
    private final String grantType = "password";

    private final String scope = "ng_api";

    private final String username;

    private final String password;

    public Authenticate(final String username, final String password) {
        this.username = username;
        this.password = password;
    }
}
