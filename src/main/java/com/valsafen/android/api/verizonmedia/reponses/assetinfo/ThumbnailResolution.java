package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * One resolution of the asset's thumbnails.
 */
public interface ThumbnailResolution {
}
