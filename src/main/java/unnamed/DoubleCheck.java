/*
 * Wraps an InstanceProvider so that its value is created once and then shared, using
 * double-checked locking on a volatile field.
 */
package unnamed;

import java.util.Objects;

/**
 * Memoises a provider: the first get() calls it once, and every later get() returns the same
 * instance, also across threads.
 */
public final class DoubleCheck<T> implements Provider<T> {
    /**
     * Sentinel meaning "not created yet", distinct from null, so a null returned by the provider
     * is cached too.
     */
    private static final Object UNINITIALIZED = new Object();

    private InstanceProvider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(InstanceProvider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Once the value is set, this single volatile read is the whole fast path and takes no
        // lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have created the value
                // while this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // Clearing the delegate lets it, and whatever it holds, be garbage-collected;
                    // it is never called again.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> Provider<T> provider(InstanceProvider<T> delegate) {
        Objects.requireNonNull(delegate, "delegate");
        // An existing DoubleCheck is returned as it is, so wrapping twice adds no second lock.
        if (delegate instanceof DoubleCheck) {
            return (DoubleCheck<T>) delegate;
        }
        return new DoubleCheck<>(delegate);
    }
}
