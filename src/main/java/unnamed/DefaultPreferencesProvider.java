package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, the file its settings screen writes to.
 */
public final class DefaultPreferencesProvider implements Provider {
    public final Provider<Context> contextProvider;

    public DefaultPreferencesProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return PreferenceManager.getDefaultSharedPreferences(contextProvider.get());
    }
}
