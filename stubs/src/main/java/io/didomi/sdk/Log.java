// Stand-in for the consent SDK's logger (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * The SDK's log lines, under the tag "Didomi".
 */
public final class Log {
    private static final String TAG = "Didomi";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable error) {
        android.util.Log.e(TAG, message, error);
    }
}
