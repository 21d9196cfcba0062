/*
 * Holds a single default CoroutineDispatcher whose toString reads "Dispatchers.Default"; the class
 * itself is never instantiated.
 */
package unnamed;

/**
 * The shared dispatchers.
 */
public final class DispatcherRegistry {
    /** The default dispatcher. */
    public static final CoroutineDispatcher dispatcher = new CoroutineDispatcher() {
        @Override
        public String toString() {
            return "Dispatchers.Default";
        }
    };

    private DispatcherRegistry() {
    }
}
