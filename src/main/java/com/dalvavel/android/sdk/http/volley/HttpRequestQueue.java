package com.dalvavel.android.sdk.http.volley;

import unnamed.Request2;

/**
 * Takes requests of any response type T, one at a time.
 */
public interface HttpRequestQueue {

    <T> void add(Request2<T> request);
}
