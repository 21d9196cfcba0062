package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The in-app message controller; h holds the ids of the messages whose impression was sent.
 */
public class uj {
    public final Set<String> h = ConcurrentHashMap.newKeySet();

    /** Logs a failed request of that kind to the push service. */
    public static void d(String kind, int statusCode, String response) {
        AppState.log(3, "Sending in-app message " + kind + " failed with statusCode: " + statusCode + " response: " + response, null);
    }

    /** Logs a request of that kind that the push service took. */
    public static void c(String kind, String response) {
        AppState.log(5, "In-app message " + kind + " sent: " + response, null);
    }
}
