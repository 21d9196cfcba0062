/*
 * Holds the ads of one break as the factory built them, readable by index. Its own events go
 * through the shared dispatcher under its reference.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAd;
import com.valsafen.android.internal.event.EventDispatcher;

import java.util.List;

/**
 * The ads of one ad break. Its events name their ad by uid.
 */
public class VerizonMediaAdList extends VerizonMediaEventTarget<VerizonMediaAdListEvent> implements VerizonMediaAdListInternal {

    private final List<VerizonMediaAdImpl> ads;

    /**
     * The list is stored as given, not copied, so length and items follow any change made through
     * another reference to it.
     */
    VerizonMediaAdList(EventDispatcher playerEventDispatcher, String jsRef, List<VerizonMediaAdImpl> ads) {
        super(playerEventDispatcher, jsRef);
        this.ads = ads;
    }

    public int length() {
        return ads.size();
    }

    /**
     * Valid indexes run from 0 to length() - 1; any other index throws, as List.get does.
     */
    public VerizonMediaAd getItem(int index) {
        return ads.get(index);
    }
}
