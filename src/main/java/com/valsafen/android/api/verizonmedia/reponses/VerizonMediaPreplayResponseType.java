package com.valsafen.android.api.verizonmedia.reponses;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.internal.util.json.JsonConverter;

import org.json.JSONObject;

/**
 * A preplay response's "type". The order is fixed: the preplay event picks the response class by
 * ordinal (VOD first, LIVE second).
 */
public enum VerizonMediaPreplayResponseType {
    @SerializedName("vod")
    VOD,
    @SerializedName("live")
    LIVE;

    /**
     * By the name the JSON gives; null for any other type.
     */
    public static VerizonMediaPreplayResponseType from(String type) {
        return JsonConverter.fromJson(JSONObject.quote(type), VerizonMediaPreplayResponseType.class);
    }
}
