/*
 * Mirrors one ad of the page. Its script reference and its uid are both fixed at construction.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * One ad, known by the uid the page gives it.
 */
public class VerizonMediaAdImpl extends VerizonMediaEventTarget<VerizonMediaAdEvent> implements VerizonMediaAd, VerizonMediaAdInternal {

    private final int uid;

    /**
     * As the factory builds ads, jsRef already embeds the uid: uid 7 comes with
     * verizonMediaAndroidClient.ad(7).
     */
    VerizonMediaAdImpl(EventDispatcher playerEventDispatcher, String jsRef, int uid) {
        super(playerEventDispatcher, jsRef);
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
