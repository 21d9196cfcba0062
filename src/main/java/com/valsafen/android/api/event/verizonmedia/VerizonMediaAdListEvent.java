package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;

public interface VerizonMediaAdListEvent extends VerizonMediaEvent<VerizonMediaAdListEvent> {

    /**
     * Null when the ad is not in the list the event was sent to.
     */
    VerizonMediaAd getAd();
}
