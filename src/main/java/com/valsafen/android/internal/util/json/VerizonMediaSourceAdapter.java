/*
 * Converts VerizonMediaSource to and from JSON in which the asset reference is a single "id" field
 * and the preplay parameters sit under "preplayParameters". deserialize reads id either as an
 * external-id object or as a list of asset ids, then applies each optional field that is present
 * to the builder. serialize goes the other way: it reflects the source and renames its fields to
 * the same JSON names.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaPingConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class VerizonMediaSourceAdapter implements JsonSerializer<VerizonMediaSource>, JsonDeserializer<VerizonMediaSource> {

    /**
     * A plain Gson with no adapters registered, so the fromJson and toJsonTree calls made through
     * it here do not call back into this adapter.
     */
    private static Gson gson = new Gson();

    public VerizonMediaSourceAdapter() {
    }

    @Override
    public VerizonMediaSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // An object without id, or whose id object lacks userId, gives null instead of throwing.
        if (!jsonObject.has("id")) {
            return null;
        }

        VerizonMediaSource.Builder verizonMediaSourceBuilder;

        JsonElement jsonElement = jsonObject.get("id");
        if (jsonElement instanceof JsonObject) {
            // handle the json object case
            if (!jsonObject.get("id").getAsJsonObject().has("userId")) {
                return null;
            }
            com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId assetId = gson.fromJson(jsonObject.get("id"), VerizonMediaExternalId.class);
            verizonMediaSourceBuilder = new VerizonMediaSource.Builder(assetId);
        } else {
            // handle the json list case
            String[] assetIds = gson.fromJson(jsonObject.get("id").getAsJsonArray(), String[].class);
            verizonMediaSourceBuilder = new VerizonMediaSource.Builder(assetIds);
        }

        if (jsonObject.has("assetType")) {
            verizonMediaSourceBuilder.assetType(VerizonMediaAssetType.from(jsonObject.get("assetType").getAsString()));
        }

        if (jsonObject.has("preplayParameters")) {
            JsonObject parameters = jsonObject.getAsJsonObject("preplayParameters");
            Map<String, String> map = new HashMap<>();
            for (String key : parameters.keySet()) {
                JsonElement element = parameters.get(key);
                // Every value is flattened to a string: primitives give their text, JSON null
                // gives an empty string, and objects or arrays give their JSON text, so
                // {"a":1,"b":null,"c":{"x":2}} becomes a=1, b empty and c={"x":2}.
                String value = element.isJsonPrimitive() ? element.getAsString() : element.isJsonNull() ? null : element.toString();
                map.put(key, value == null ? "" : value);
            }
            verizonMediaSourceBuilder.parameters(map);
        }

        if (jsonObject.has("contentProtected")) {
            verizonMediaSourceBuilder.contentProtected(jsonObject.get("contentProtected").getAsBoolean());
        }

        if (jsonObject.has("ping")) {
            verizonMediaSourceBuilder.ping(gson.fromJson(jsonObject.get("ping"), VerizonMediaPingConfiguration.class));
        }

        return verizonMediaSourceBuilder.build();
    }

    @Override
    public JsonElement serialize(VerizonMediaSource src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject asJsonObject = gson.toJsonTree(src).getAsJsonObject();
        // The reflected tree names the ids after the source's own fields; whichever kind is set is
        // moved to id so the output reads back through deserialize.
        if (src.getAssetIds() != null) {
            asJsonObject.add("id", asJsonObject.get("assetIds"));
            asJsonObject.remove("assetIds");
        } else {
            asJsonObject.add("id", asJsonObject.get("externalId"));
            asJsonObject.remove("externalId");
        }
        if (src.getParameters() != null) {
            asJsonObject.add("preplayParameters", JsonConverter.toJsonTree(src.getParameters()));
            asJsonObject.remove("parameters");
        }
        return asJsonObject;
    }
}
