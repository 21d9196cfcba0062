package com.valsafen.android.internal.source.model;

import com.google.ads.interactivemedia.v3.api.AdError;

/**
 * The JSON of an IMA ad error that the page is given: its type (LOAD or PLAY), code and message.
 */
public class AdErrorJsonModel {

    private final String type;
    private final int errorCode;
    private final String message;

    public AdErrorJsonModel(AdError adError) {
        this.type = String.valueOf(adError.getErrorType());
        this.errorCode = adError.getErrorCodeNumber();
        this.message = adError.getMessage();
    }
}
