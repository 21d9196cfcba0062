package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;

/**
 * JSON of the objects the player hands to its script, such as the source description.
 */
public class JsonConverter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DRMPreIntegrationConfiguration.class, new DRMConfigurationDeserializer())
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
