package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A request sent to the service whose response is awaited under its id.
 */
public class PendingRequest {
    public final int requestId;
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }

    public void fail(ErrorResponse error) {
        result.completeExceptionally(error);
    }
}
