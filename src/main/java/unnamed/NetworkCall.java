package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class NetworkCall {
    /**
     * Sends one request with the extra headers. Failures surface as IOException or
     * AuthFailureError.
     */
    public abstract unnamed.NetworkResponse execute(unnamed.Request<?> request, Map<String, String> additionalHeaders) throws IOException, unnamed.AuthFailureError;
}
