package com.dalvavel.android.sdk.http;

import com.dalvavel.android.sdk.DalvavelEnvironment;

public final class HttpUtils {
    private HttpUtils() {
    }

    /** Where sign-in and refresh requests of the environment go. */
    public static String getAuthUrl(DalvavelEnvironment env) {
        return env.authUrl;
    }
}
