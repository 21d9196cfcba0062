/*
 * Supplies ApiService implementations: each get asks the Retrofit from retrofitProvider to create
 * one for the ApiService interface.
 */
package unnamed;

import lu.elletec.newmedia.rtl.services.ApiService;

import retrofit2.Retrofit;

public final class AlternateApiServiceProvider implements Provider {
    public final Provider<Retrofit> retrofitProvider;

    public AlternateApiServiceProvider(final Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return retrofitProvider.get().create(ApiService.class);
    }
}
