/*
 * Builds an ApiService on each get() call from a Retrofit instance fetched fresh from the wrapped
 * provider.
 */
package unnamed;

import java.util.Objects;

import lu.elletec.newmedia.rtl.services.ApiService;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public ApiServiceProvider(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    ApiService service = retrofitProvider.get().create(ApiService.class);
    // Fails with NullPointerException instead of returning null to the caller.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
