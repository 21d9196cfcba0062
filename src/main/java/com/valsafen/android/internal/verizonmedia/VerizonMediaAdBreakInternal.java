package com.valsafen.android.internal.verizonmedia;

/**
 * What ad break events are sent to.
 */
public interface VerizonMediaAdBreakInternal {
}
