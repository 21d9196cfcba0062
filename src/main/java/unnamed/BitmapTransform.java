/*
 * Contract for bitmap transformations, each paired with an identifying string key.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransform {
    Bitmap transform(Bitmap bitmap);

    String key();
}
