/*
 * Abstraction over a request queue that accepts requests of any response type.
 */
package com.dalvavel.android.sdk.http.volley;

import unnamed.Request;

public interface HttpRequestQueue {

    <T> void add(Request<T> request);
}
