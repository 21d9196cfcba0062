package unnamed;

/**
 * A request's retry state; the queue sends each request once, so the count stays 0.
 */
public class DefaultRetryPolicy {
    public int mCurrentRetryCount;
}
