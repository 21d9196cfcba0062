package com.valsafen.android.api.verizonmedia.ads;

/**
 * One ad of an ad break.
 */
public interface VerizonMediaAd {
}
