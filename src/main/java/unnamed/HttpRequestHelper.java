package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The consent SDK's HTTP requests, sent with its user agent.
 */
public class HttpRequestHelper {
    public final UserAgent userAgentRepository;

    public HttpRequestHelper(UserAgent userAgentRepository) {
        this.userAgentRepository = userAgentRepository;
    }

    /**
     * The body of a GET of url. Fails when no answer comes within timeoutMs or the answer is not
     * a success.
     */
    public String get(String url, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("User-Agent", userAgentRepository.getUserAgent());
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * POSTs the JSON body to url and tells the listener how it went: the server's JSON answer
     * (empty when it answered none), or a failure when no answer comes within timeoutMs or the
     * answer is not a success.
     */
    public void post(String url, String body, HttpResponseListener listener, int timeoutMs) {
        postRequest(url, body, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject answer;
                try {
                    answer = response.isEmpty() ? new JSONObject() : new JSONObject(response);
                } catch (JSONException e) {
                    listener.onEventsSendFailed(null);
                    return;
                }
                listener.onEventsSent(answer);
            }

            @Override
            public void onError(String response) {
                listener.onEventsSendFailed(null);
            }
        }, timeoutMs);
    }

    /**
     * POSTs the JSON body to url and hands the server's answer to the listener: onSuccess for a
     * success, else onError (with the failure's message when no answer comes within timeoutMs).
     */
    public void postRequest(String url, String body, ResponseListener listener, int timeoutMs) {
        String answer;
        boolean success;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                connection.setRequestProperty("User-Agent", userAgentRepository.getUserAgent());
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                success = status >= 200 && status <= 299;
                try (InputStream in = success ? connection.getInputStream() : connection.getErrorStream()) {
                    answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        if (success) {
            listener.onSuccess(answer);
        } else {
            listener.onError(answer);
        }
    }
}
