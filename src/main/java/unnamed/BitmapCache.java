package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps kept under their keys, up to maxSize bytes.
 */
public interface BitmapCache {
    int maxSize();

    void set(String key, Bitmap bitmap);

    Bitmap get(String key);

    int size();
}
