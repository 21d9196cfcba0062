package unnamed;

/**
 * Holder of the instance-id executors; its value is read when one of their threads is made.
 */
public final class IidExecutors {
    public static final int value = 0;

    private IidExecutors() {
    }
}
