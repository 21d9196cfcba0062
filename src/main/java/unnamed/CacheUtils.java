package unnamed;

import android.graphics.Bitmap;

/**
 * Helpers of the image caches.
 */
public final class CacheUtils {
    /** Builds cache keys on the main thread without a new builder each time. */
    public static final StringBuilder keyBuilder = new StringBuilder();

    private CacheUtils() {
    }

    /** The bytes the bitmap's pixels take in memory. */
    public static int getBitmapBytes(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
