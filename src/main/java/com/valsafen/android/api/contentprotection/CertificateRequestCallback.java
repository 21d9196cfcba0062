package com.valsafen.android.api.contentprotection;

/**
 * Handed to an integration with a certificate request: it either sends a request on, answers with
 * the certificate itself, or reports an error.
 */
public interface CertificateRequestCallback {

    void request(Request request);

    void respond(byte[] certificate);

    void error(Throwable throwable);
}
