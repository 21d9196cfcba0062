package com.valsafen.android.api.verizonmedia.reponses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;

import java.util.List;

/**
 * The asset info service's answer for one asset.
 */
public interface VerizonMediaAssetInfoResponse {

    /**
     * Null when the answer has no "boundary_details".
     */
    List<Boundary> getBoundaries();

    VerizonMediaAssetMovieRating getMovieRating();

    VerizonMediaAssetTvRating getTvRating();
}
