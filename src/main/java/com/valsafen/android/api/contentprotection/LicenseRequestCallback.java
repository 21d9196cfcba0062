package com.valsafen.android.api.contentprotection;

/**
 * Handed to an integration with a license request: it either sends a request on, answers with the
 * license itself, or reports an error.
 */
public interface LicenseRequestCallback {

    void request(Request request);

    void respond(byte[] license);

    void error(Throwable throwable);
}
