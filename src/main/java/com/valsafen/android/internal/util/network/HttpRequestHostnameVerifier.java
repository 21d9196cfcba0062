/*
 * Checks an HTTPS host name by passing it and its session to the platform's default
 * HostnameVerifier and returning that verifier's answer.
 */
package com.valsafen.android.internal.util.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpRequestHostnameVerifier implements HostnameVerifier {

    private final HttpRequest httpRequest;

    public HttpRequestHostnameVerifier(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
