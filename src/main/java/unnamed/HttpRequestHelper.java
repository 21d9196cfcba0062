package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
}
