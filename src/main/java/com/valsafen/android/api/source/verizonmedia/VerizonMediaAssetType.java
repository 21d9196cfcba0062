package com.valsafen.android.api.source.verizonmedia;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.internal.util.json.JsonConverter;

import org.json.JSONObject;

/**
 * What a source's ids name: an asset (on demand), a live channel or a live event.
 */
public enum VerizonMediaAssetType {
    @SerializedName("asset")
    ASSET,
    @SerializedName("channel")
    CHANNEL,
    @SerializedName("event")
    EVENT;

    /**
     * By the name the JSON gives; null for any other name.
     */
    public static VerizonMediaAssetType from(String name) {
        return JsonConverter.fromJson(JSONObject.quote(name), VerizonMediaAssetType.class);
    }
}
