/*
 * Declares a VerizonMediaEvent that carries one VerizonMediaAd.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;

public interface VerizonMediaAdEvent extends VerizonMediaEvent<VerizonMediaAdEvent> {

    VerizonMediaAd getAd();
}
