/*
 * Handles the feedback deep link by adding a RemoteContentFragment through the main activity's
 * fragment navigator, passing the full link URI as a string.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route feedback: opens the feedback screen.
 */
public final class FeedbackHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public FeedbackHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        activity.fragmentNavigator.addFragment(new RemoteContentFragment(), uri.toString());
    }
}
