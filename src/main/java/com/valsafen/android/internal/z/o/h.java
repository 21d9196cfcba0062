package com.valsafen.android.internal.z.o;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayLiveResponse;

/**
 * Adds no fields, so equals and hashCode are inherited unchanged from g.
 */
public class h extends g implements VerizonMediaPreplayLiveResponse {
}
