package unnamed;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader: the process-wide Picasso instance.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Picasso get() {
        return Picasso.get();
    }

    public static Picasso getInstance() {
        return Picasso.get();
    }
}
