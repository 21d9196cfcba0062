package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The ads of a VOD preplay response.
 */
public interface VerizonMediaResponseVodAds {
}
