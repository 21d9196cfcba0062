/*
 * Sends a JSON string as the request body under a fixed UTF-8 JSON content type, and hands each
 * delivered result to an optional success listener.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A request whose body is JSON text; its result goes to the listener.
 */
public abstract class BaseRequest<T> extends Request<T> {
    private final String requestBody;
    private final Response.Listener<T> listener;

    public BaseRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public void deliverResponse(T response) {
        // A null listener is allowed; the result is then simply dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        // Encoded as UTF-8 to match the charset declared in getBodyContentType; a null body gives
        // null rather than an empty array.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
