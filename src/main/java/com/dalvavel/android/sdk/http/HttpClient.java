/*
 * Sends a JSON POST through the request queue and turns the queue's two callbacks into the
 * handler's calls: the response body on success, or an ErrorResponse on failure.
 */
package com.dalvavel.android.sdk.http;

import com.dalvavel.android.sdk.http.volley.HttpRequestQueue;
import com.dalvavel.android.sdk.http.volley.JsonRequest;
import com.dalvavel.android.sdk.http.volley.VolleyResponseHandler;

import java.nio.charset.StandardCharsets;

import unnamed.VolleyError;

/**
 * Posts JSON through the request queue; the answer's body, or the server's error, goes to the
 * handler.
 */
public class HttpClient {
    private final HttpRequestQueue queue;

    public HttpClient(HttpRequestQueue queue) {
        this.queue = queue;
    }

    public void postJsonRequest(String url, String json, final HttpResponseHandler handler) {
        // The queue delivers the outcome later, through the anonymous handler below; this method
        // returns as soon as the request is queued.
        queue.add(new JsonRequest(1, url, json, null, new VolleyResponseHandler() {
            @Override
            public void onResponse(Object response) {
                // The answer must arrive as a String, since it is cast before it reaches the
                // handler.
                handler.onSuccess((String) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With a server answer, its status and body, decoded as UTF-8, are reported; with
                // none, the status is 0 and the body is the cause's text, which is the string
                // "null" when there is no cause.
                handler.onFailure(error.networkResponse != null
                        ? new ErrorResponse(error.networkResponse.statusCode, new String(error.networkResponse.data, StandardCharsets.UTF_8))
                        : new ErrorResponse(0, String.valueOf(error.getCause())));
            }
        }));
    }
}
