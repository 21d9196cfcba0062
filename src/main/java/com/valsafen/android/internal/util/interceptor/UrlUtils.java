package com.valsafen.android.internal.util.interceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The URL the player page is loaded from. It is a file URL, so that protocol-relative URLs in the
 * page ("//host/path") come back as file://host/path, which ProtocolRelativeUrlInterceptor fetches
 * over https.
 */
public class UrlUtils {

    private static final String ORIGIN = "file:///android_asset/valsafen/";
    private static final String DEFAULT_PAGE = "player.html";

    /**
     * The URL of the given page under the player's origin; null gives the player page.
     */
    public static Uri toOriginUrl(@Nullable String page) {
        return Uri.parse(ORIGIN + (page == null ? DEFAULT_PAGE : page));
    }
}
