/*
 * Keeps bitmaps in memory by string key in an LRU cache whose capacity is computed once in the
 * constructor from the device's per-app memory class, using the large-heap figure when the app
 * requests a large heap. Each bitmap is stored in an Entry with its byte size as measured by
 * CacheUtils, and set refuses any bitmap larger than the whole capacity.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * LRU memory cache of bitmaps, sized to a seventh of the app's memory class.
 */
public final class BitmapMemoryCache implements BitmapCache {
    public final LruCache<String, Entry> cache;

    public static final class Entry {
        public final Bitmap bitmap;
        public final int sizeBytes;

        public Entry(Bitmap bitmap, int sizeBytes) {
            this.bitmap = bitmap;
            this.sizeBytes = sizeBytes;
        }
    }

    public BitmapMemoryCache(@NonNull Context context) {
        // Touches CacheUtils so its static state is initialised.
        StringBuilder keyBuilder = CacheUtils.keyBuilder;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP.
        boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
        // The product is computed in long arithmetic and then truncated: a 64 MB memory class
        // gives 64 * 1048576 / 7 = 9586980 bytes.
        int sizeBytes = (int) ((largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
        cache = new SizedLruCache(this, sizeBytes);
    }

    @Override
    public int maxSize() {
        return cache.maxSize();
    }

    @Override
    public void set(@NonNull String key, @NonNull Bitmap bitmap) {
        // The annotations are not enforced at run time, so nulls are rejected here before any
        // cache access.
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }

        int sizeB = CacheUtils.getBitmapBytes(bitmap);
        int sizeLimit = cache.maxSize();

        // A bitmap that alone exceeds the capacity is not cached, and any older bitmap under the
        // same key is dropped so get cannot return it.
        if (sizeB > sizeLimit) {
            cache.remove(key);
        } else {
            cache.put(key, new Entry(bitmap, sizeB));
        }
    }

    @Override
    @Nullable
    public Bitmap get(@NonNull String key) {
        Entry entry = cache.get(key);

        return entry != null
                ? entry.bitmap
                : null;
    }

    @Override
    public int size() {
        return cache.size();
    }
}
