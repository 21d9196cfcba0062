package unnamed;

import android.content.Context;

public final class AuthSessionProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsStore> preferencesProvider;

    public AuthSessionProvider(final Provider<Context> contextProvider, final Provider<PrefsStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new AuthSession(contextProvider.get(), preferencesProvider.get());
    }
}
