package unnamed;

/**
 * One request sent and its response, as a client runs it.
 */
public interface HttpCall {
    /** Makes calls; an HTTP client is one. */
    interface Factory {
    }
}
