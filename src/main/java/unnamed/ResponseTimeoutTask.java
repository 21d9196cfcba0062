/*
 * When run, fails a pending request with a timeout error, unless the request has already left the
 * callbacks' pending table.
 */
package unnamed;

public final class ResponseTimeoutTask implements Runnable {
    public final ResponseCallbacks callbacks;
    public final PendingRequest request;

    public ResponseTimeoutTask(ResponseCallbacks responseCallbacks, PendingRequest pendingRequest) {
        this.callbacks = responseCallbacks;
        this.request = pendingRequest;
    }

    @Override
    public final void run() {
        ResponseCallbacks responseCallbacks = this.callbacks;
        int i = this.request.requestId;
        // Lookup, removal, failure and the follow-up check all run while holding the callbacks'
        // monitor; a request already removed is left alone.
        synchronized (responseCallbacks) {
            PendingRequest pendingRequest = responseCallbacks.pendingRequests.get(i);
            if (pendingRequest != null) {
                responseCallbacks.pendingRequests.remove(i);
                pendingRequest.fail(new ErrorResponse(3, "Timed out waiting for response"));
                responseCallbacks.checkPendingRequests();
            }
        }
    }
}
