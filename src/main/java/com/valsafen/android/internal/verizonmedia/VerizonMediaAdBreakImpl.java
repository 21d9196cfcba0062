/*
 * Mirrors one ad break of the page. Listeners for its events register through the shared
 * dispatcher under its script reference, and it holds the ad list that was built with it.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * An ad break as VerizonMediaAdBreakFactory builds it from the page's JSON, with its ads.
 */
public class VerizonMediaAdBreakImpl extends VerizonMediaEventTarget<VerizonMediaAdBreakEvent> implements VerizonMediaAdBreak, VerizonMediaAdBreakInternal {

    private final VerizonMediaAdList ads;

    /**
     * Package-private, so only code in this package can construct a break, and the ad list must
     * already be built.
     */
    VerizonMediaAdBreakImpl(EventDispatcher playerEventDispatcher, String jsRef, VerizonMediaAdList ads) {
        super(playerEventDispatcher, jsRef);
        this.ads = ads;
    }

    public VerizonMediaAdList getAds() {
        return ads;
    }
}
