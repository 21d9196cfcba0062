/*
 * Deep-link route callback that ignores the routed context and URI and simply calls onHomeTapped()
 * on the main activity it was built with.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class MainUriListener implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    @Override
    public final void onRoute(Context context, Uri uri) {
        this.activity.onHomeTapped();
    }

    public MainUriListener(ActivityMain activity) {
        this.activity = activity;
    }
}
