package com.valsafen.android.internal.util;

import com.google.gson.Gson;

/**
 * One chunk of demuxed samples that the script side appends, sent as JSON with Base64 data.
 */
public class DataChunk {
    private String data;

    public static DataChunk fromJson(String json) {
        return new Gson().fromJson(json, DataChunk.class);
    }
}
