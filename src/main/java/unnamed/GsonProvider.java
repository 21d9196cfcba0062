package unnamed;

import com.google.gson.Gson;

/**
 * The program's Gson, whose JSON keys follow each field's AlternateName.
 */
public class GsonProvider {
    public Gson provide() {
        return new DeserializerRegistry().build();
    }
}
