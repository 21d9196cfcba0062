package com.valsafen.android.api.verizonmedia.ads;

/**
 * One ad break of the source, with its ads.
 */
public interface VerizonMediaAdBreak {
}
