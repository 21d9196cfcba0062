package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Consent check after the startup data is shown: the user has answered already, so there is nothing to
 * ask.
 */
public final class StartupConsentListener implements DidomiConfig.ReadyCallback {
    public final ActivityMain activity;

    public StartupConsentListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
    }
}
