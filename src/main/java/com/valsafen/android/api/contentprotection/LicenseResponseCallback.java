package com.valsafen.android.api.contentprotection;

/**
 * Handed to an integration with a license response: it answers with the license bytes or reports
 * an error.
 */
public interface LicenseResponseCallback {

    void respond(byte[] license);

    void error(Throwable throwable);
}
