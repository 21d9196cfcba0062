package com.valsafen.android.internal.util;

import android.content.Context;

import java.io.File;

/**
 * The player's storage under filesDir/theostorage/: its "online" directory holds what was cached
 * while streaming, which no later run reuses.
 */
public class CacheUtils {

    public static void maybeCleanupOnlineDir(Context context) {
        delete(new File(new File(context.getFilesDir(), "theostorage"), "online"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
