package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Builds the program's Gson: JSON keys come from each field's {@link AlternateName}, {@link JsonKey}
 * or {@link SerializedName} (its value), and the registered deserializers handle their types.
 */
public class DeserializerRegistry {

    public final GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(field -> {
        final AlternateName name = field.getAnnotation(AlternateName.class);
        final JsonKey key = field.getAnnotation(JsonKey.class);
        final SerializedName serializedName = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : key != null ? key.value() : serializedName != null ? serializedName.value() : field.getName();
    });

    public DeserializerRegistry register(final Type type, final Object deserializer) {
        builder.registerTypeAdapter(type, deserializer);
        return this;
    }

    public Gson build() {
        return builder.create();
    }
}
