package unnamed;

import android.net.Uri;
import android.view.View;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * "No" in the companion-app prompt: remembers the choice for the package and routes the link in
 * the app instead.
 */
public final class CompanionAppSkipAction implements View.OnClickListener {
    public final ActivityMain activity;
    public final String packageName;
    public final Uri uri;

    public CompanionAppSkipAction(ActivityMain activity, String packageName, Uri uri) {
        this.activity = activity;
        this.packageName = packageName;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.putFlag(packageName, false);
        activity.routeUri(uri, false);
    }
}
