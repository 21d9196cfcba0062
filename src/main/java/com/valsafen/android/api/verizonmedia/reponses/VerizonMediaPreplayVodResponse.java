/*
 * A preplay answer of type vod, adding interstitial URL and ads.
 */
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaPreplayVodResponse extends VerizonMediaPreplayBaseResponse {

    String getInterstitialURL();

    VerizonMediaResponseVodAds getAds();
}
