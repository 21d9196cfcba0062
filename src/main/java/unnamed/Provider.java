package unnamed;

/**
 * A provider of the DI graph. It is also an InstanceProvider, so the graph's providers can be
 * handed to the factories that take one.
 */
public interface Provider<T> extends InstanceProvider<T> {
    @Override
    T get();
}
