package unnamed;

/**
 * The Retrofit of every other backend call: its Gson reads the models' own keys only.
 */
public final class RetrofitAltProvider implements Provider {
    public final Provider<HeaderInterceptor> interceptorProvider;
    public final Provider<String> baseUrlProvider;

    public RetrofitAltProvider(final Provider<HeaderInterceptor> interceptorProvider, final Provider<String> baseUrlProvider) {
        this.interceptorProvider = interceptorProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Object get() {
        return RetrofitProvider.build(new DeserializerRegistry().build(), interceptorProvider.get(), baseUrlProvider.get());
    }
}
