/*
 * Lets player scripts drive a native ContentProtectionIntegration. Each method takes a JSON
 * Request or Response plus a callbackId, deserializes it and calls the matching integration hook.
 * Whatever the integration answers goes back through CallbackDispatcher under that same id.
 * Request hooks may answer with a changed request, sent as JSON tagged "request", or with final
 * bytes tagged "certificate" or "license". Response hooks answer with bytes only, sent untagged.
 * Bytes travel as Base64 text, and every error is reported as UNKNOWN with the throwable's
 * message.
 */
package com.valsafen.android.internal.contentprotection;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.callback.CallbackDispatcher;
import com.valsafen.android.internal.callback.CallbackErrorCode;
import com.valsafen.android.internal.util.json.JsonConverter;

public class ContentProtectionIntegrationBridge {

    private final ContentProtectionIntegration integration;
    /**
     * Delivers each answer to the page keyed by the callbackId passed into the call.
     */
    private final CallbackDispatcher callbackHandler;

    public ContentProtectionIntegrationBridge(ContentProtectionIntegration integration, CallbackDispatcher callbackHandler) {
        this.integration = integration;
        this.callbackHandler = callbackHandler;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onCertificateRequest(final String jsonRequest, final int callbackId) {
        Request request = JsonConverter.fromJson(jsonRequest, Request.class);
        integration.onCertificateRequest(request, new CertificateRequestCallback() {
            @Override
            public void request(Request request) {
                callbackHandler.handle(callbackId, "request", JsonConverter.toJson(request));
            }

            @Override
            public void respond(byte[] bytes) {
                // Flag 0 is Base64.DEFAULT, which wraps the encoded text with line breaks every 76
                // characters.
                callbackHandler.handle(callbackId, "certificate", Base64.encodeToString(bytes, 0));
            }

            @Override
            public void error(Throwable t) {
                callbackHandler.error(callbackId, CallbackErrorCode.UNKNOWN, t.getMessage());
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onCertificateResponse(final String jsonResponse, final int callbackId) {
        Response response = JsonConverter.fromJson(jsonResponse, Response.class);
        integration.onCertificateResponse(response, new CertificateResponseCallback() {
            @Override
            public void respond(byte[] bytes) {
                callbackHandler.handle(callbackId, Base64.encodeToString(bytes, 0));
            }

            @Override
            public void error(Throwable t) {
                callbackHandler.error(callbackId, CallbackErrorCode.UNKNOWN, t.getMessage());
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLicenseRequest(final String jsonRequest, final int callbackId) {
        Request request = JsonConverter.fromJson(jsonRequest, Request.class);
        integration.onLicenseRequest(request, new LicenseRequestCallback() {
            @Override
            public void request(Request request) {
                callbackHandler.handle(callbackId, "request", JsonConverter.toJson(request));
            }

            @Override
            public void respond(byte[] bytes) {
                callbackHandler.handle(callbackId, "license", Base64.encodeToString(bytes, 0));
            }

            @Override
            public void error(Throwable t) {
                callbackHandler.error(callbackId, CallbackErrorCode.UNKNOWN, t.getMessage());
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLicenseResponse(final String jsonResponse, final int callbackId) {
        Response response = JsonConverter.fromJson(jsonResponse, Response.class);
        integration.onLicenseResponse(response, new LicenseResponseCallback() {
            @Override
            public void respond(byte[] bytes) {
                callbackHandler.handle(callbackId, Base64.encodeToString(bytes, 0));
            }

            @Override
            public void error(Throwable t) {
                callbackHandler.error(callbackId, CallbackErrorCode.UNKNOWN, t.getMessage());
            }
        });
    }
}
