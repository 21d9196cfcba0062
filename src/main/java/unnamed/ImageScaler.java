/*
 * A callback that takes an ImageView and two float values.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageScaler {
    void scaleAt(ImageView imageView, float f, float f2);
}
