package com.valsafen.android.api.verizonmedia.reponses;

/**
 * What the preplay service answers for a source: the URL to play and the session it opened.
 */
public interface VerizonMediaPreplayBaseResponse {

    String getPlayURL();

    String getPrefix();

    String getSid();

    VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType();

    VerizonMediaResponseDrm getVerizonMediaResponseDrm();
}
