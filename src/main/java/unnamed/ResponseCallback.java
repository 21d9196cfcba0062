package unnamed;

/**
 * Hands the push service's answer to a request of client on to callback.
 */
public final class ResponseCallback implements ResultCallback2 {
    public final Session2 client;
    public final ResultCallback2 callback;

    public ResponseCallback(Session2 client, ResultCallback2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onError(int statusCode, String response, Throwable throwable) {
        callback.onError(statusCode, response, throwable);
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
