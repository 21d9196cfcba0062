package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * The asset's TV rating, by the text the asset info gives in "tv_rating".
 */
public enum VerizonMediaAssetTvRating {
    NOT_AVAILABLE("N/A"),
    TV_Y("TV-Y"),
    TV_Y7("TV-Y7"),
    TV_G("TV-G"),
    TV_PG("TV-PG"),
    TV_14("TV-14"),
    TV_MA("TV-MA"),
    NOT_RATED("NR");

    private final String rating;

    VerizonMediaAssetTvRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
