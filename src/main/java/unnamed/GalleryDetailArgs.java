package unnamed;

import android.os.Bundle;

/**
 * Arguments of GalleryDetailFragment, starting with its one required argument.
 */
public final class GalleryDetailArgs {
    public final Bundle bundle = new Bundle();

    public GalleryDetailArgs(int initialPosition) {
        bundle.putInt("initialPosition", initialPosition);
    }
}
