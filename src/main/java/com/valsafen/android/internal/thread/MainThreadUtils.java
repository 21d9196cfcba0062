package com.valsafen.android.internal.thread;

/**
 * Main-thread helpers under the name the bridges import; the work is done by
 * internal.threading.MainThreadUtils.
 */
public final class MainThreadUtils {
    private MainThreadUtils() {
    }

    public static void postToMainThread(Runnable runnable) {
        com.valsafen.android.internal.threading.MainThreadUtils.postToMainThread(runnable);
    }

    public static void runOrPostToMainThread(Runnable runnable) {
        com.valsafen.android.internal.threading.MainThreadUtils.runOrPostToMainThread(runnable);
    }

    public static void assertMainThread() {
        com.valsafen.android.internal.threading.MainThreadUtils.assertMainThread();
    }
}
