/*
 * Deep link route callback that opens the production login screen set on the activity's Gigya
 * instance, with start screen and language taken from string resources.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class ScreenSetOpener implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public ScreenSetOpener(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void onRoute(Context context, Uri uri) {
        ActivityMain activityMain = this.activity;
        String string = activityMain.getString(R.string.gigya_screenset_prod_login);
        String string2 = activityMain.getString(R.string.gigya_screenset_prod_login_start_screen);
        // WebView.resumeTimers resumes timers for all WebViews in the process, so the screen set's
        // web content is not left paused.
        new WebView(activityMain).resumeTimers();
        HashMap<String, Object> map = new HashMap<>();
        map.put("startScreen", string2);
        map.put("lang", activityMain.getString(R.string.gigya_screenset_prod_login_language));
        activityMain.gigya.showScreenSet(string, false, map, new LoginScreenSetCallback(activityMain));
    }
}
