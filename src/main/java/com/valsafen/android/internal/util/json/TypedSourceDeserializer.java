/*
 * Picks the concrete class for a TypedSource from its optional "integration" field, then parses
 * the whole JSON object again through JsonConverter as that class. Objects with no usable
 * integration value are read as a plain TypedSource.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class TypedSourceDeserializer implements JsonDeserializer<TypedSource> {

    @Override
    public TypedSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("integration")) {
            // If from maps the name to null, the switch is skipped and the plain TypedSource parse
            // at the bottom runs instead.
            SourceIntegration sourceIntegration = SourceIntegration.from(json.getAsJsonObject().get("integration").getAsString());
            if (sourceIntegration != null) {
                switch (sourceIntegration) {
                    case VERIZON_MEDIA:
                        return JsonConverter.fromJson(json.toString(), VerizonMediaSource.class, false);
                    case STANDARD:
                        return JsonConverter.fromJson(json.toString(), TypedSource.class, false);
                    // Any other integration value throws instead of guessing a class.
                    default:
                        throw new JsonParseException("Deserializer NOT implemented");
                }
            }
        }
        return JsonConverter.fromJson(json.toString(), TypedSource.class, false);
    }
}
