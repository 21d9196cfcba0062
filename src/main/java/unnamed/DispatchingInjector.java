/*
 * Finds the injector for an instance by walking up its class chain and checking, at each level, a
 * class-keyed map and then a name-keyed map. The first factory found builds an injector, which
 * injects the instance.
 */
package unnamed;

import java.util.Map;

/**
 * Injects an instance with the injector registered for its class, or for the nearest superclass
 * that has one.
 */
public final class DispatchingInjector<T> implements AndroidInjector<T> {

    public final Map<Class<?>, Provider<?>> injectorFactories;
    public final Map<String, Provider<?>> injectorFactoriesByName;

    public DispatchingInjector(final Map<Class<?>, Provider<?>> injectorFactories, final Map<String, Provider<?>> injectorFactoriesByName) {
        this.injectorFactories = injectorFactories;
        this.injectorFactoriesByName = injectorFactoriesByName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final T instance) {
        // The walk stops at the first level that has a binding, so a subclass binding wins over a
        // superclass one. For B extends A with only A bound, B misses both maps and A's factory
        // injects the B instance.
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            Provider<?> provider = injectorFactories.get(type);
            // The name map is a fallback; getName gives the binary name, such as "Outer$Inner" for
            // a nested class.
            if (provider == null) provider = injectorFactoriesByName.get(type.getName());
            if (provider != null) {
                final AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) provider.get();
                factory.create(instance).inject(instance);
                return;
            }
        }
        // Reached when no class from the instance's own up to Object has a binding in either map.
        throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getCanonicalName());
    }
}
