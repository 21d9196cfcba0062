package com.valsafen.android.internal.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayLiveResponse;

/**
 * Adds no fields, so equals and hashCode are inherited unchanged from PreplayBaseResponse.
 */
public class PreplayLiveResponse extends PreplayBaseResponse implements VerizonMediaPreplayLiveResponse {
}
