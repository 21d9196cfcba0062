package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The ad break list as its events' factory gets it: the ad breaks it builds post their events
 * through the same dispatcher.
 */
public interface VerizonMediaAdBreakListContext extends VerizonMediaAdBreakListInternal {

    EventDispatcher getPlayerEventDispatcher();
}
