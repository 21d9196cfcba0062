/*
 * An LRU cache of bitmap entries whose capacity is measured in bytes.
 */
package unnamed;

import android.util.LruCache;

public class SizedLruCache extends LruCache<String, BitmapMemoryCache.Entry> {


    public SizedLruCache(BitmapMemoryCache cache, int maxMemory) {
        super(maxMemory);
    }

    @Override
    public int sizeOf(String key, BitmapMemoryCache.Entry value) {
        // Each entry counts its sizeBytes toward maxMemory.
        return value.sizeBytes;
    }

}
