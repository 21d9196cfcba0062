/*
 * Handles the toggle-radio deep link by telling the main activity to toggle its radio service, and
 * the link's context and URI are not used.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route toggle-radio: starts or stops the live radio.
 */
public final class ToggleRadioHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public ToggleRadioHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        activity.toggleRadioService();
    }
}
