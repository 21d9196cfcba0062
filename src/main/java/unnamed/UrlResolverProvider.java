/*
 * Supplies a UrlResolver built from the context and preference store providers.
 */
package unnamed;

import android.content.Context;

public final class UrlResolverProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsStore> preferencesProvider;

    public UrlResolverProvider(final Provider<Context> contextProvider, final Provider<PrefsStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Each get builds a new resolver and asks both providers again.
        return new UrlResolver(contextProvider.get(), preferencesProvider.get());
    }
}
