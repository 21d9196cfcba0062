/*
 * Each get() call wraps the SharedPreferences from the injected provider in a new UserRepository,
 * so every call returns a separate repository instance.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public SharedPreferencesProvider(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = this.preferencesProvider.get();
        return new UserRepository(sharedPreferences);
    }
}
