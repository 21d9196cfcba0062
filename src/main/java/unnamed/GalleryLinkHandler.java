/*
 * Routes a deep-link URI to a new GalleryDetailFragment. It takes the last path segment as
 * galleryId and the optional label query parameter, puts both into an argument bundle, and hands
 * the fragment and the URI string to the main activity's fragment navigator.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class GalleryLinkHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public GalleryLinkHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onRoute(Context context, Uri uri) {
        ActivityMain activity = this.activity;
        Objects.requireNonNull(activity);
        String categoryId = uri.getLastPathSegment();
        // A URI without a path segment throws NullPointerException here, before navigation.
        // Example: a path ending in /42 with ?label=Cats gives galleryId "42" and label "Cats".
        Objects.requireNonNull(categoryId);
        String label = uri.getQueryParameter("label");
        GalleryDetailArgs args = new GalleryDetailArgs(-1);
        args.bundle.putString("galleryId", categoryId);
        // Without a label query parameter the key is left out of the bundle rather than stored as
        // null.
        if (label != null) {
            args.bundle.putString("label", label);
        }

        FragmentNavigator navigator = activity.fragmentNavigator;
        Fragment fragment = new GalleryDetailFragment();
        fragment.setArguments(args.bundle);
        navigator.addFragment(fragment, uri.toString());
    }
}
