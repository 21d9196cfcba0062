package com.valsafen.android.internal.source.model;

import com.google.ads.interactivemedia.v3.api.Ad;

/**
 * The JSON of an IMA ad that the page's ad events carry.
 */
public class AdJsonModel {

    private final String adId;
    private final String creativeId;
    private final String adSystem;
    private final String title;
    private final String description;
    private final String contentType;
    private final double duration;
    private final boolean linear;
    private final boolean skippable;
    private final double skipTimeOffset;
    private final int width;
    private final int height;

    public AdJsonModel(Ad ad) {
        this.adId = ad.getAdId();
        this.creativeId = ad.getCreativeId();
        this.adSystem = ad.getAdSystem();
        this.title = ad.getTitle();
        this.description = ad.getDescription();
        this.contentType = ad.getContentType();
        this.duration = ad.getDuration();
        this.linear = ad.isLinear();
        this.skippable = ad.isSkippable();
        this.skipTimeOffset = ad.getSkipTimeOffset();
        this.width = ad.getWidth();
        this.height = ad.getHeight();
    }
}
