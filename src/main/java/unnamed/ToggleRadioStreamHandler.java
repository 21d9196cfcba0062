package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route toggle-radio/&lt;stream URL, encoded as one path segment&gt;: makes that stream the live
 * radio's and starts or stops the radio.
 */
public final class ToggleRadioStreamHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public ToggleRadioStreamHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        activity.preferences.putString(ServiceRadioLive.EXTRA_STREAM_URL, uri.getLastPathSegment());
        activity.toggleRadioService();
    }
}
