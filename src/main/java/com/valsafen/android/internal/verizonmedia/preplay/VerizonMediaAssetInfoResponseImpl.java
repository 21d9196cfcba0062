/*
 * Holds the asset info values in final fields, each set exactly once by the single constructor in
 * a fixed parameter order. The getters return the boundary list and the two rating objects exactly
 * as they were stored, with no copying or null checks, so what the deserializer passes in is what
 * callers see.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;

import java.util.HashMap;
import java.util.List;

/**
 * The asset info as VerizonMediaAssetInfoDeserializer reads it, one field per key of the answer.
 */
public class VerizonMediaAssetInfoResponseImpl implements VerizonMediaAssetInfoResponse {

    private final String asset;
    private final int audioOnly;
    private final List<Boundary> boundaries;
    private final String desc;
    private final double duration;
    private final int error;
    private final String externalId;
    private final int isAd;
    private final int maxSlice;
    /**
     * The field is declared as HashMap rather than Map, so the constructor accepts only that
     * concrete type.
     */
    private final HashMap<String, String> meta;
    private final VerizonMediaAssetMovieRating movieRating;
    private final String owner;
    private final String posterUrl;
    private final List<Integer> rates;
    private final int ratingFlags;
    private final double sliceDuration;
    private final String thumbPrefix;
    private final List<ThumbnailResolution> thumbResolutions;
    private final VerizonMediaAssetTvRating tvRating;

    /**
     * The nineteen parameters are positional, and several share a type: five ints, two doubles and
     * six Strings are interleaved. A swapped argument therefore still compiles, so callers must
     * follow this exact order.
     */
    public VerizonMediaAssetInfoResponseImpl(String asset, int audioOnly, List<Boundary> boundaries, String desc, double duration, int error,
                                             String externalId, int isAd, int maxSlice, HashMap<String, String> meta,
                                             VerizonMediaAssetMovieRating movieRating, String owner, String posterUrl, List<Integer> rates,
                                             int ratingFlags, double sliceDuration, String thumbPrefix, List<ThumbnailResolution> thumbResolutions,
                                             VerizonMediaAssetTvRating tvRating) {
        this.asset = asset;
        this.audioOnly = audioOnly;
        this.boundaries = boundaries;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.meta = meta;
        this.movieRating = movieRating;
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDuration = sliceDuration;
        this.thumbPrefix = thumbPrefix;
        this.thumbResolutions = thumbResolutions;
        this.tvRating = tvRating;
    }

    @Override
    public List<Boundary> getBoundaries() {
        return boundaries;
    }

    @Override
    public VerizonMediaAssetMovieRating getMovieRating() {
        return movieRating;
    }

    @Override
    public VerizonMediaAssetTvRating getTvRating() {
        return tvRating;
    }
}
