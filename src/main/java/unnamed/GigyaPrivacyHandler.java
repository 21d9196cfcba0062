/*
 * Deep-link callback that ignores the context and URI it is given and opens the activity's sign-in
 * screen set at the privacy screen. The language comes from resources, and a
 * LoginScreenSetCallback over the activity receives the screen set's events.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route gigya-privacy: opens the sign-in screen set at the privacy screen.
 */
public final class GigyaPrivacyHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public GigyaPrivacyHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        final HashMap<String, Object> params = new HashMap<>();
        // startScreen picks the screen inside the set; it is the only value that differs from
        // GigyaUpdateHandler.
        params.put("startScreen", "gigya-privacy-screen");
        params.put("lang", activity.getString(R.string.gigya_screenset_prod_login_language));
        activity.gigya.showScreenSet(activity.getString(R.string.gigya_screenset_prod_login), false, params, new LoginScreenSetCallback(activity));
    }
}
