/*
 * A long press, while the activity's current fragment is a UrlFragment, stores a splash timeout in
 * the splash screen's preferences and re-requests startup data, keeping the call on the activity.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class SplashLongClickListener implements View.OnLongClickListener {
    public final ActivityMain activity;

    public SplashLongClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivityMain activity = this.activity;
        if (activity.fragmentNavigator.currentFragment() instanceof UrlFragment) {
            SharedPreferences.Editor editor = activity.splashScreen.preferencesHolder.preferences.edit();
            // 120000 ms is two minutes.
            editor.putLong("key_splash_timeout", 120000L);
            editor.apply();
            (activity.startupCall = activity.apiService.getStartup()).enqueue(activity.startupCallback);
        }

        // Returning true consumes the long click even when the current fragment is not a
        // UrlFragment.
        return true;
    }
}
