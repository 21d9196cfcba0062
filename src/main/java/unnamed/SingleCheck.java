/*
 * Once a get call has stored its result, later calls return that object. Two first calls that run
 * at the same time may each call the provider.
 */
package unnamed;

/**
 * Memoises a provider without locking: get() calls it until it has returned once.
 */
public final class SingleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    private Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    public SingleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            Provider<T> providerReference = provider;
            // A null provider means an earlier call has already stored its result and dropped the
            // provider, so instance is read again.
            if (providerReference == null) {
                result = instance;
            } else {
                result = providerReference.get();
                instance = result;
                provider = null;
            }
        }
        return (T) result;
    }
}
