package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;

/**
 * An entry of the asset info's "thumbs".
 */
public class ThumbnailResolutionImpl implements ThumbnailResolution {
}
