/*
 * Carries out one HTTP exchange over HttpURLConnection: method code to verb, merged headers, any
 * body written, then the status, each response header value and the body stream returned as a
 * NetworkResponse.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a request over HttpURLConnection and answers its status, headers and body stream.
 */
public class UrlConnectionCall extends NetworkCall {
    /**
     * Indexed by the request's method code, so 0 is GET and 1 is POST; a code outside 0 to 7
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    @Override
    public NetworkResponse execute(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod(METHODS[request.getMethod()]);
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        // Put after the additional headers, so the request's own value wins where both name the
        // same header.
        headers.putAll(request.getHeaders());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            if (connection.getRequestProperty("Content-Type") == null) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        List<HttpHeader> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, so it is left out.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    responseHeaders.add(new HttpHeader(field.getKey(), value));
                }
            }
        }
        // From 400 up the body is the error stream; the stream stays open for the response's
        // reader.
        InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new NetworkResponse(status, responseHeaders, connection.getContentLength(), stream);
    }
}
