/*
 * Resolves dependencies through providers supplied by subclasses: getDependency yields null when
 * no provider exists for the class, and getAllDependencies returns whatever set the all-provider
 * supplies.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Set;

public abstract class ComponentContainer {
    public <T> T getDependency(Class<T> cls) {
        Provider provider = getProvider(cls);
        return provider == null ? null : (T) provider.get();
    }

    @KeepForSdk
    public abstract <T> Provider<T> getProvider(Class<T> cls);

    public <T> Set<T> getAllDependencies(Class<T> cls) {
        return (Set) getAllProvider(cls).get();
    }

    @KeepForSdk
    public abstract <T> Provider<Set<T>> getAllProvider(Class<T> cls);
}
