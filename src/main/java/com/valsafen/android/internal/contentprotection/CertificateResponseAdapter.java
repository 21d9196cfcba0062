/*
 * Completes the request adapter's ResultHolder with the certificate the integration returns after
 * seeing the server response, or with the error it reports.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.CertificateResponseCallback;

public class CertificateResponseAdapter implements CertificateResponseCallback {

    public final CertificateRequestAdapter outer;

    public CertificateResponseAdapter(CertificateRequestAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void respond(byte[] certificate) {
        outer.resultHolder.setResult(certificate);
    }

    @Override
    public void error(Throwable t) {
        outer.resultHolder.setException(t);
    }
}
