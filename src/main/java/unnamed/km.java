package unnamed;

/**
 * The push service's answer handler: a on failure, b on success; it is a ResultCallback2 under
 * other names.
 */
public abstract class km implements ResultCallback2 {

    public abstract void a(int statusCode, String response, Throwable throwable);

    public abstract void b(String response);

    @Override
    public void onError(int statusCode, String response, Throwable throwable) {
        a(statusCode, response, throwable);
    }

    @Override
    public void onSuccess(String response) {
        b(response);
    }
}
