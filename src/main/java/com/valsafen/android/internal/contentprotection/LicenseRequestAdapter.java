/*
 * Adapts the integration's license callbacks onto one ResultHolder. A direct respond or error
 * completes the holder. request instead sends the request through the outer
 * ContentProtectionRequestHandler and passes the server response to the integration's
 * onLicenseResponse, whose LicenseResponseAdapter completes the same holder.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.util.ResultHolder;

import java.io.IOException;

public class LicenseRequestAdapter implements LicenseRequestCallback {

    public final ContentProtectionRequestHandler outer;
    public final ResultHolder resultHolder;

    public LicenseRequestAdapter(ContentProtectionRequestHandler outer, ResultHolder resultHolder) {
        this.outer = outer;
        this.resultHolder = resultHolder;
    }

    @Override
    public void error(Throwable t) {
        resultHolder.setException(t);
    }

    @Override
    public void request(Request request) {
        try {
            Response response = ContentProtectionRequestHandler.sendRequest(this.outer, request);
            ContentProtectionRequestHandler.getIntegration(this.outer).onLicenseResponse(response, new LicenseResponseAdapter(this));
        } catch (IOException e) {
            resultHolder.setException(e);
        }
    }

    @Override
    public void respond(byte[] response) {
        resultHolder.setResult(response);
    }

}
