/*
 * Thin accessors over a SharedPreferences instance, which is also passed to the AppPreferences
 * base. Reads fall back to false, a caller default or null when the key is absent. Each write
 * opens its own editor and uses apply, which updates memory at once and persists asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

public class PrefsStore extends AppPreferences {

    public final SharedPreferences preferences;

    public PrefsStore(
            final SharedPreferences preferences
    ) {
        super(preferences);
        this.preferences = preferences;
    }


    public boolean hasKey(final String key) {
        return this.preferences.contains(key);
    }

    /**
     * A value stored under this key with another type makes getBoolean throw ClassCastException
     * rather than return the default.
     */
    public boolean getFlag(final String key) {
        return this.preferences.getBoolean(key, false);
    }

    public boolean getFlagOr(final String key, final boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public String getStringValue(final String key) {
        return this.preferences.getString(key, null);
    }

    public void putString(final String key, final String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putFlag(final String key, final boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
