/*
 * Completes the request adapter's ResultHolder with the license the integration returns after
 * seeing the server response, or with the error it reports.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.LicenseResponseCallback;

public class LicenseResponseAdapter implements LicenseResponseCallback {

    public final LicenseRequestAdapter outer;

    public LicenseResponseAdapter(LicenseRequestAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void respond(byte[] license) {
        outer.resultHolder.setResult(license);
    }

    @Override
    public void error(Throwable t) {
        outer.resultHolder.setException(t);
    }
}
