package unnamed;

/**
 * Hands a parsed response (or its error) back to the request's listeners.
 */
public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);
}
