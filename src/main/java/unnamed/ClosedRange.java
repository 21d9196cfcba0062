package unnamed;

/**
 * A range from start to endInclusive, both included.
 */
public interface ClosedRange<T> {
    T getStart();

    T getEndInclusive();
}
