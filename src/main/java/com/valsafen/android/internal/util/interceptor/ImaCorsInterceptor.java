/*
 * Answers cross-origin requests whose Origin header names the IMA iframe host. An OPTIONS
 * preflight is answered locally with an empty 200 and allow headers. A GET is forwarded through
 * RequestProxy, and its response is rebuilt with the origin echoed back and credentials allowed.
 * Other origins, other methods and failed proxy calls all get null.
 */
package com.valsafen.android.internal.util.interceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.HttpStatusCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ImaCorsInterceptor implements RequestInterceptor {

    private static final String IMA_IFRAME_URL = "http://imasdk.googleapis.com";

    /**
     * Every call shares this formatter, so it is only used inside a block synchronized on it; the
     * pattern has no zone name, which is why " GMT" is appended when the Date header is built.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US);

    static {
        FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public @Nullable Response2 shouldInterceptRequest(Request2 request) {
        String origin = request.getRequestHeaders().get("Origin");
        if (origin == null || !isImaOrigin(origin)) {
            return null;
        }

        // Upper-casing lets a lower-case method such as "options" reach the matching case.
        switch (request.getMethod().toUpperCase()) {
            case "OPTIONS":
                final Date dateNow = new Date();
                String dateString;
                synchronized (FORMATTER) {
                    dateString = FORMATTER.format(dateNow);
                }

                final String finalDateString = dateString;
                Map<String, String> headerMap = new HashMap<String, String>() {{
                    put("Connection", "close");
                    put("Content-Type", "text/plain");
                    put("Date", finalDateString + " GMT");
                    put("Access-Control-Allow-Origin", request.getRequestHeaders().get("Origin"));
                    put("Access-Control-Allow-Methods", "GET,POST");
                    // Lets the browser reuse this preflight answer for 600 seconds.
                    put("Access-Control-Max-Age", "600");
                    put("Access-Control-Allow-Credentials", "true");
                    // Requested headers are echoed back as allowed only when the preflight asked
                    // for some.
                    if (request.getRequestHeaders().get("Access-Control-Request-Headers") != null) {
                        put("Access-Control-Allow-Headers", request.getRequestHeaders().get("Access-Control-Request-Headers"));
                    }
                }};

                // A null stream gives the preflight response no body.
                return new Response2("text/plain", "UTF-8", HttpStatusCode.OK.value(), HttpStatusCode.OK.getReasonPhrase(), headerMap, null);

            case "GET":
                Response2 response2 = RequestProxy.proxyRequest(request);
                if (response2 != null) {
                    headerMap = new HashMap<String, String>() {{
                        // Upstream headers go in first, so the two CORS values below overwrite any
                        // upstream ones stored under the same exact name.
                        putAll(response2.getResponseHeaders());
                        put("Access-Control-Allow-Origin", request.getRequestHeaders().get("Origin"));
                        put("Access-Control-Allow-Credentials", "true");
                    }};
                    return new Response2(response2.getMimeType(), response2.getEncoding(), response2.getStatusCode(), response2.getReasonPhrase(), headerMap, response2.getInputStream());
                } else {
                    return null;
                }

            default:
                return null;
        }
    }

    private static boolean isImaOrigin(String origin) {
        Uri imaUri = Uri.parse(IMA_IFRAME_URL);
        Uri originUri = Uri.parse(origin.trim());
        return originUri.getScheme() != null
                && originUri.getHost() != null
                && originUri.getUserInfo() == null
                && originUri.getScheme().equalsIgnoreCase(imaUri.getScheme())
                && originUri.getHost().equalsIgnoreCase(imaUri.getHost());
    }
}
