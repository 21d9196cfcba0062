package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;

import unnamed.DeserializerRegistry;

/**
 * JSON of the objects the player hands to its script, such as the source description; keys follow
 * the fields' AlternateName.
 */
public class JsonConverter {

    private static final Gson GSON = new DeserializerRegistry().build();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
