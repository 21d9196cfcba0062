/*
 * Asks the activity's deep-link router to decode a URL from the incoming URI, and starts the
 * activity's ad video with it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route media/&lt;http(s) URL&gt;: plays that video in the video player.
 */
public final class MediaHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public MediaHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        final String videoUrl = activity.deepLinkRouter.decodeUrl(uri);
        // A null decode means there is no URL, so the route does nothing.
        if (videoUrl != null) {
            activity.startAdVideo(videoUrl);
        }
    }
}
