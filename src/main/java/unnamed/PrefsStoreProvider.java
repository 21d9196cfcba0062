/*
 * Wraps the shared preferences that its provider supplies in a new PrefsStore on each get, so
 * nothing is cached between calls.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsStoreProvider implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public PrefsStoreProvider(final Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new PrefsStore(preferencesProvider.get());
    }
}
