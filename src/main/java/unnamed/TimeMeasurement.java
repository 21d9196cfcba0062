package unnamed;

import io.didomi.sdk.Log;

/**
 * Logs the steps of a long task, each with the time since the step before.
 */
public final class TimeMeasurement {
    private static long last = System.currentTimeMillis();

    private TimeMeasurement() {
    }

    public static synchronized void measure(String step) {
        long now = System.currentTimeMillis();
        Log.d(step + " (+" + (now - last) + " ms)");
        last = now;
    }
}
