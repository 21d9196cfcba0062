/*
 * Supplies WebNavigationClient instances for injection: get() asks the context, deep-link router
 * and preferences providers for their values and builds a new client from them on each call, with
 * no caching here.
 */
package unnamed;

import android.content.Context;

public final class WebNavigationClientProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<DeepLinkRouter> routerProvider;
    public final Provider<PrefsStore> preferencesProvider;

    public WebNavigationClientProvider(final Provider<Context> contextProvider, final Provider<DeepLinkRouter> routerProvider, final Provider<PrefsStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new WebNavigationClient(contextProvider.get(), routerProvider.get(), preferencesProvider.get());
    }
}
