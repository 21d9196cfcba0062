package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;

import java.util.Map;

/**
 * A license or certificate server's answer as the native path received it; the body is the raw
 * bytes.
 */
public class ContentProtectionResponse extends Response {

    public ContentProtectionResponse(Request request, String url, int status, String statusText, Map<String, String> headers, byte[] body) {
        super(request, url, status, statusText, headers, body);
    }
}
