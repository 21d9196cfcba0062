package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * The asset's movie rating, by the text the asset info gives in "movie_rating".
 */
public enum VerizonMediaAssetMovieRating {
    NOT_AVAILABLE("N/A"),
    G("G"),
    PG("PG"),
    PG_13("PG-13"),
    R("R"),
    NC_17("NC-17"),
    X("X"),
    NOT_RATED("NR");

    private final String rating;

    VerizonMediaAssetMovieRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
