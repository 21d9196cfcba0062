/*
 * get() reads the Gson, header interceptor and base URL from its three providers on every call and
 * hands them to the static build, so each call makes a new Retrofit with its own OkHttpClient.
 * RetrofitAltProvider also calls build, with a different Gson.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit whose Gson knows the startup deserializer.
 */
public final class RetrofitProvider implements Provider {
    public final Provider<Gson> gsonProvider;
    public final Provider<HeaderInterceptor> interceptorProvider;
    public final Provider<String> baseUrlProvider;

    public RetrofitProvider(final Provider<Gson> gsonProvider, final Provider<HeaderInterceptor> interceptorProvider, final Provider<String> baseUrlProvider) {
        this.gsonProvider = gsonProvider;
        this.interceptorProvider = interceptorProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Object get() {
        return build(gsonProvider.get(), interceptorProvider.get(), baseUrlProvider.get());
    }

    public static Retrofit build(final Gson gson, final HeaderInterceptor interceptor, final String baseUrl) {
        // Every request made through the returned Retrofit passes through the one interceptor
        // added to its client. The Gson given here decodes the responses.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // callbacks run on the main thread, where the screens handle them
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
