package com.valsafen.android.internal.drm.callback;

import com.valsafen.android.internal.util.network.HttpRequest;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * A license callback that talks to its license server over the player's native HTTP
 * (HttpRequest: the shared TLS settings and the web view's cookies).
 */
public abstract class HttpDrmCallback implements MediaDrmCallback {

    /**
     * POSTs body to url and returns the answer's body.
     */
    public byte[] sendRequest(String url, byte[] body, Map<String, String> headers) throws IOException {
        HttpRequest request = new HttpRequest("POST", new URL(url), headers);
        try {
            return exchange(request, body);
        } finally {
            request.close();
        }
    }

    /**
     * Opens the request, sends the body when there is one and reads the answer; the caller closes
     * the request. A 404 throws FileNotFoundException, any other status outside 2xx IOException.
     */
    protected static byte[] exchange(HttpRequest request, byte[] body) throws IOException {
        request.open();
        if (body != null) {
            request.send(new ByteArrayInputStream(body));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (request.receive(answer) < 0) {
            String message = request.getURL() + " answered " + request.getResponseCode() + " " + request.getResponseMessage();
            throw request.getResponseCode() == 404 ? new FileNotFoundException(message) : new IOException(message);
        }
        return answer.toByteArray();
    }
}
