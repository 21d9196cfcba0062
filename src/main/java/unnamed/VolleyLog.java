package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * The queue's log, under the tag "Volley"; debug lines only when DEBUG is on.
 */
public final class VolleyLog {
    public static boolean DEBUG = Log.isLoggable("Volley", Log.VERBOSE);

    private VolleyLog() {
    }

    public static void d(String format, Object... args) {
        Log.d("Volley", String.format(Locale.US, format, args));
    }

    public static void e(String format, Object... args) {
        Log.e("Volley", String.format(Locale.US, format, args));
    }
}
