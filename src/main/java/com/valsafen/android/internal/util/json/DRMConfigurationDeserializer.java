/*
 * Reads one DRM configuration by the string in its "integration" field and hands the whole JSON to
 * a default Gson as the matching class. That Gson has no custom adapters, so the nested read never
 * comes back into this deserializer.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import java.lang.reflect.Type;

/**
 * Picks the DRM configuration class from the optional "integration" field, so that the Titanium
 * and Xstream callbacks find their own settings; any other configuration stays plain.
 */
public class DRMConfigurationDeserializer implements JsonDeserializer<DRMPreIntegrationConfiguration> {

    private static final Gson GSON = new Gson();

    @Override
    public DRMPreIntegrationConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws when the element is not a JSON object, such as an array or a bare
        // string.
        JsonElement integration = json.getAsJsonObject().get("integration");
        // A missing, JSON null or non-primitive field falls to the default case. Matching is exact
        // and case-sensitive: {"integration":"xstream"} reads as XstreamConfiguration, while
        // "Xstream" or 5 reads as the base class.
        String name = integration != null && integration.isJsonPrimitive() ? integration.getAsString() : "";
        switch (name) {
            case "titanium":
                return GSON.fromJson(json, TitaniumDRMConfiguration.class);
            case "xstream":
                return GSON.fromJson(json, XstreamConfiguration.class);
            default:
                return GSON.fromJson(json, DRMPreIntegrationConfiguration.class);
        }
    }
}
