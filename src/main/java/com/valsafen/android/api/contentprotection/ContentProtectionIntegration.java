package com.valsafen.android.api.contentprotection;

/**
 * An app's hooks into the DRM flow: each certificate and license request and response passes
 * through it, and it answers through the given callback.
 */
public interface ContentProtectionIntegration {

    void onCertificateRequest(Request request, CertificateRequestCallback callback);

    void onCertificateResponse(Response response, CertificateResponseCallback callback);

    void onLicenseRequest(Request request, LicenseRequestCallback callback);

    void onLicenseResponse(Response response, LicenseResponseCallback callback);
}
