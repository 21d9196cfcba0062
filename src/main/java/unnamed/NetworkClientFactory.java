/*
 * Provider that builds a new RemoteFileCache on every get call. Its inputs are a context, the i0
 * dependency, an HTTP request helper and a coroutine dispatcher, each pulled from its own
 * provider. The module reference is checked but not passed into the cache.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkClientFactory implements Provider {
    public final SdkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<io.didomi.sdk.i0> connectivityHelperProvider;
    public final Provider<HttpRequestHelper> httpRequestHelperProvider;
    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public NetworkClientFactory(SdkModule sdkModule, Provider<Context> provider, Provider<io.didomi.sdk.i0> provider2, Provider<HttpRequestHelper> provider3, Provider<CoroutineDispatcher> provider4) {
        this.module = sdkModule;
        this.contextProvider = provider;
        this.connectivityHelperProvider = provider2;
        this.httpRequestHelperProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    @Override
    public Object get() {
        SdkModule sdkModule = this.module;
        // Each provider is queried once per get call, in constructor order, before the module is
        // checked.
        Context context = this.contextProvider.get();
        io.didomi.sdk.i0 connectivityHelper = this.connectivityHelperProvider.get();
        HttpRequestHelper httpRequestHelper = this.httpRequestHelperProvider.get();
        CoroutineDispatcher coroutineDispatcher = this.dispatcherProvider.get();
        // The module is only checked for null and takes no part in building the cache; a null
        // module throws NullPointerException after all four providers were queried.
        Objects.requireNonNull(sdkModule);
        return new RemoteFileCache(context, connectivityHelper, httpRequestHelper, coroutineDispatcher);
    }
}
