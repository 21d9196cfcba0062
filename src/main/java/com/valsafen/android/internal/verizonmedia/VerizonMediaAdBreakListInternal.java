package com.valsafen.android.internal.verizonmedia;

/**
 * What ad break list events (add and remove) are sent to.
 */
public interface VerizonMediaAdBreakListInternal {
}
