package unnamed;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Shared static helpers; each caller's member is added here.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Throws the exception a failed result holds; any other result passes. */
    public static void throwOnFailure(Object result) {
        Throwable e = Result.exceptionOrNull(result);
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e != null) {
            throw new RuntimeException(e);
        }
    }

    /**
     * POSTs body as JSON to the push service's API (AppState.apiUrl + path) on a thread of its own;
     * callback hears the answer, or the status and answer of a failure.
     */
    public static void post(String path, JSONObject body, ResultCallback2 callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(AppState.apiUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                Scanner answerText = new Scanner(in == null ? new java.io.ByteArrayInputStream(new byte[0]) : in, "UTF-8").useDelimiter("\\A");
                String answer = answerText.hasNext() ? answerText.next() : "";
                if (status < 300) {
                    callback.onSuccess(answer);
                } else {
                    callback.onError(status, answer, null);
                }
            } catch (IOException e) {
                callback.onError(0, null, e);
            }
        }).start();
    }
}
