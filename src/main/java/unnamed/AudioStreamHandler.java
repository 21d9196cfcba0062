/*
 * Decodes a stream URL from a routed deep link through the activity's router and, when one
 * decodes, starts the radio service in the foreground to play it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route audiostream/&lt;http(s) URL&gt;: plays that audio stream in the radio service.
 */
public final class AudioStreamHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public AudioStreamHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        final String streamUrl = activity.deepLinkRouter.decodeUrl(uri);
        // A link that decodes to null is ignored, so no service starts and the menu is left as it
        // was.
        if (streamUrl != null) {
            ContextCompat.startForegroundService(activity, ServiceRadioLive.createPlayIntent(activity.getApplicationContext(), streamUrl));
            // Asks the activity to rebuild its options menu once playback has been requested.
            activity.invalidateOptionsMenu();
        }
    }
}
