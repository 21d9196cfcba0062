package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;

/**
 * The asset info the page fetched for the source's asset.
 */
public interface VerizonMediaAssetInfoResponseEvent extends VerizonMediaEvent<VerizonMediaAssetInfoResponseEvent> {

    VerizonMediaAssetInfoResponse getResponse();
}
