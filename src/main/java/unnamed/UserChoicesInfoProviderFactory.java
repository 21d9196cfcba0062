/*
 * Supplies the shared UserChoicesInfoProvider.instance on each get, checking only that the module
 * is non-null, and fails with the standard @Provides message if that instance is null.
 */
package unnamed;

import java.util.Objects;

public final class UserChoicesInfoProviderFactory implements Provider {

    public final ConsentModule source;

    public UserChoicesInfoProviderFactory(ConsentModule source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(source);
        UserChoicesInfoProvider.Companion holder = UserChoicesInfoProvider.Companion;
        UserChoicesInfoProvider provider = UserChoicesInfoProvider.instance;
        Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
