/*
 * Routes a deep link by stacking a new settings screen on the main activity's fragment navigator.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route settings: opens the settings screen.
 */
public final class UriOpenListener implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public UriOpenListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        // A new fragment is made for each route and added with the full URI text.
        activity.fragmentNavigator.addFragment(new UrlFragment(), uri.toString());
    }
}
