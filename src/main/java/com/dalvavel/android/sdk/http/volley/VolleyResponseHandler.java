package com.dalvavel.android.sdk.http.volley;

import unnamed.DidomiException;
import unnamed.Response2;

/**
 * JsonRequest passes one instance as both the success listener and the error listener.
 */
public interface VolleyResponseHandler extends Response2.Listener, Response2.ErrorListener {

    @Override
    void onResponse(Object response);

    @Override
    void onErrorResponse(DidomiException error);
}
