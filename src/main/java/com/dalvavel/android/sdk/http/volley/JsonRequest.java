/*
 * Volley-style request that sends a string body and returns the raw response body as a String. It
 * attaches bearer-token headers when a token is given. Caching is turned off, and one handler
 * receives both success and error callbacks.
 */
package com.dalvavel.android.sdk.http.volley;

import androidx.annotation.Nullable;

import com.dalvavel.android.sdk.http.BearerToken;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AuthFailureError;
import unnamed.BaseRequest;
import unnamed.Cache;
import unnamed.ClassUtils;
import unnamed.NetworkResponse;
import unnamed.Response;
import unnamed.StringUtils;
import unnamed.VolleyError;

public class JsonRequest extends BaseRequest<String> {

    private final BearerToken token;

    public JsonRequest(final int method,
                       final String url,
                       final String requestBody,
                       @Nullable final BearerToken token,
                       final VolleyResponseHandler responseHandler) {
        // responseHandler is passed twice because VolleyResponseHandler serves as both the success
        // and the error listener.
        super(method,
                url,
                requestBody,
                responseHandler,
                responseHandler);
        // Caching is disabled, so every call goes to the network.
        setShouldCache(false);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Only with a token are custom headers built; they replace, not merge with, the base
        // headers.
        if (token != null) {
            final HashMap<String, String> headers2 = new HashMap<>();

            // method 0 is GET, which carries no JSON body
            if (getMethod() != 0) {
                headers2.put("Content-Type", "application/json");
            }

            // For example, an access token "abc" yields the header value "Bearer abc".
            headers2.put("Authorization", StringUtils.newBuilderWith("Bearer ").append(token.getAccessToken()).toString());
            return headers2;
        }

        // Without a token the base headers are used, so neither Content-Type nor Authorization is
        // set here.
        return super.getHeaders();
    }


    @Override
    public Response<String> parseNetworkResponse(final NetworkResponse networkResponse) {
        try {
            // Decodes the body bytes using the charset found from the response headers, with
            // "utf-8" passed as the default name.
            final String parsed = new String(networkResponse.data,
                    ClassUtils.parseCharset(networkResponse.headers, "utf-8"));
            final Cache.Entry cacheEntry = ClassUtils.parseCacheHeaders(networkResponse);
            return new Response<>(parsed, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return new Response<>(new VolleyError(e));
        }
    }
}
