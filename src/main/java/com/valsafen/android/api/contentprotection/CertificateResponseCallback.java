package com.valsafen.android.api.contentprotection;

/**
 * Handed to an integration with a certificate response: it answers with the certificate bytes or
 * reports an error.
 */
public interface CertificateResponseCallback {

    void respond(byte[] certificate);

    void error(Throwable throwable);
}
