package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The page's list of the source's ad breaks; each add or remove event brings the ad break's JSON.
 */
public class VerizonMediaAdBreakList extends VerizonMediaEventTarget<VerizonMediaAdBreakListEvent> implements VerizonMediaAdBreakListContext {

    public VerizonMediaAdBreakList(EventDispatcher playerEventDispatcher, String jsRef) {
        super(playerEventDispatcher, jsRef);
    }
}
