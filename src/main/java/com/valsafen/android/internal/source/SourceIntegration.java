package com.valsafen.android.internal.source;

import com.google.gson.annotations.SerializedName;
import com.valsafen.android.internal.util.json.JsonConverter;

import org.json.JSONObject;

/**
 * A typed source's "integration": none (STANDARD) or the service that resolves it.
 */
public enum SourceIntegration {
    @SerializedName("standard")
    STANDARD,
    @SerializedName("verizon-media")
    VERIZON_MEDIA;

    /**
     * By the name the JSON gives; null for any other name.
     */
    public static SourceIntegration from(String name) {
        return JsonConverter.fromJson(JSONObject.quote(name), SourceIntegration.class);
    }
}
