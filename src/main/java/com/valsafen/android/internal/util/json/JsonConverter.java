package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.verizonmedia.preplay.VerizonMediaAssetInfoResponseImpl;

import unnamed.DeserializerRegistry;

/**
 * JSON of the objects the player hands to its script, such as the source description, and of the
 * responses the script posts back; keys follow the fields' AlternateName. A typed source is read
 * as the class its "integration" names (TypedSourceDeserializer), and so is a native DRM
 * configuration (DRMConfigurationDeserializer); Verizon Media sources and asset info have adapters
 * of their own.
 */
public class JsonConverter {

    private static final Gson GSON = create(true);
    /**
     * For TypedSourceDeserializer itself, which would otherwise call itself again.
     */
    private static final Gson GSON_WITHOUT_TYPED_SOURCE = create(false);

    private static Gson create(boolean typedSourceDeserializer) {
        DeserializerRegistry registry = new DeserializerRegistry()
                .register(VerizonMediaSource.class, new VerizonMediaSourceAdapter())
                .register(VerizonMediaAssetInfoResponseImpl.class, new VerizonMediaAssetInfoDeserializer())
                .register(DRMPreIntegrationConfiguration.class, new DRMConfigurationDeserializer());
        if (typedSourceDeserializer) {
            registry.register(TypedSource.class, new TypedSourceDeserializer());
        }
        return registry.build();
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JsonElement toJsonTree(Object object) {
        return GSON.toJsonTree(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type, boolean useTypedSourceDeserializer) {
        return (useTypedSourceDeserializer ? GSON : GSON_WITHOUT_TYPED_SOURCE).fromJson(json, type);
    }
}
