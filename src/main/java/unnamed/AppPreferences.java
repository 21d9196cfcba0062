/*
 * Wraps one SharedPreferences instance, given at construction, and exposes it as a public final
 * field.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class AppPreferences {

    public final SharedPreferences sharedPreferences;

    public AppPreferences(final SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
