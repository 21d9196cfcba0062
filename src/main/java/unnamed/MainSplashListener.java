/*
 * Holds the main activity it is built with and serves as that activity's splash listener.
 */
package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * The main activity's splash listener.
 */
public final class MainSplashListener implements SplashHelper.SplashListener {
    public final ActivityMain activity;

    public MainSplashListener(ActivityMain activity) {
        this.activity = activity;
    }
}
