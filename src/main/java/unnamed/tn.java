package unnamed;

/**
 * A listener that WrappedListener wraps.
 */
public interface tn {
}
