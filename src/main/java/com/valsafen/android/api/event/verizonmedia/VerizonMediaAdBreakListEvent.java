/*
 * Declares a VerizonMediaEvent for an ad break list, carrying one VerizonMediaAdBreak.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;

public interface VerizonMediaAdBreakListEvent extends VerizonMediaEvent<VerizonMediaAdBreakListEvent> {

    VerizonMediaAdBreak getAdBreak();
}
