package unnamed;

/**
 * Sets the dependencies of one target instance.
 */
public interface AndroidInjector<T> {

    void inject(T instance);

    interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }
}
