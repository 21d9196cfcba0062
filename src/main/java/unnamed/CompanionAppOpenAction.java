package unnamed;

import android.content.Intent;
import android.view.View;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * "Yes" in the companion-app prompt: remembers the choice for the package and opens the app (or
 * its store page when it is not installed).
 */
public final class CompanionAppOpenAction implements View.OnClickListener {
    public final ActivityMain activity;
    public final String packageName;
    public final Intent intent;

    public CompanionAppOpenAction(ActivityMain activity, String packageName, Intent intent) {
        this.activity = activity;
        this.packageName = packageName;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.putFlag(packageName, true);
        activity.startActivity(intent);
    }
}
