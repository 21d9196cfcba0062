/*
 * Merges the success and error listeners so one object receives both outcomes of a request.
 */
package com.dalvavel.android.sdk.http.volley;

import unnamed.Response;
import unnamed.VolleyError;

public interface VolleyResponseHandler extends Response.Listener, Response.ErrorListener {

    @Override
    void onResponse(Object response);

    @Override
    void onErrorResponse(VolleyError error);
}
