package com.valsafen.android.internal.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseVodAds;

/**
 * The "ads" of a VOD preplay response (PreplayVodResponse).
 */
public class PreplayVodAds implements VerizonMediaResponseVodAds {
}
