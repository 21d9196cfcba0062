package com.valsafen.android.internal.z.n;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseVodAds;

/**
 * The "ads" of a VOD preplay response (PreplayVodResponse).
 */
public class e implements VerizonMediaResponseVodAds {
}
