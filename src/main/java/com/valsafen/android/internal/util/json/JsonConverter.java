package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;

/**
 * JSON of the objects the player hands to its script, such as the source description.
 */
public class JsonConverter {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
