/*
 * Supplies the shared default coroutine dispatcher held in DispatcherRegistry, and fails if that
 * field is null.
 */
package unnamed;

import java.util.Objects;

public final class DependencyProvider implements Provider {

    /**
     * The single instance is created when this nested class is first loaded.
     */
    public static final class InstanceHolder {

        public static final DependencyProvider INSTANCE = new DependencyProvider();
    }

    @Override
    public Object get() {
        CoroutineDispatcher provideDefaultDispatcher = DispatcherRegistry.dispatcher;
        Objects.requireNonNull(provideDefaultDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return provideDefaultDispatcher;
    }
}
