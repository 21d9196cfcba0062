/*
 * Builds a new MainRepository on each get(), asking its three providers for the context, API
 * service and preference store at that moment.
 */
package unnamed;

import android.content.Context;

import lu.elletec.newmedia.rtl.services.ApiService;

public final class MainRepositoryProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<PrefsStore> preferencesProvider;

    public MainRepositoryProvider(final Provider<Context> contextProvider, final Provider<ApiService> apiServiceProvider, final Provider<PrefsStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // The providers are asked in argument order, context first, and every call yields a
        // separate repository.
        return new MainRepository(contextProvider.get(), apiServiceProvider.get(), preferencesProvider.get());
    }
}
