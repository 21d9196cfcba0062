/*
 * Immutable value handed to the JavaScript UI as JSON; AdEventListener builds it with type
 * "linear" and null imageUrl and index, or with type "nonlinear" and all fields set.
 */
package com.valsafen.android.internal.ssai;

import androidx.annotation.Nullable;

import unnamed.AlternateName;

/**
 * Represents an ad UI item.
 */
public class AdUiItem {
    private final String type;
    @AlternateName("clickThrough")
    private final String clickThroughUrl;

    private final String imageUrl;
    private final String index;

    public AdUiItem(String type, String clickThroughUrl, @Nullable String imageUrl, @Nullable String index) {
        this.type = type;
        this.clickThroughUrl = clickThroughUrl;
        this.imageUrl = imageUrl;
        this.index = index;
    }
}
