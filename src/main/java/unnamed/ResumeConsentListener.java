package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Consent check when the activity comes back with screens on its back stack: the user has answered already, so there is nothing to
 * ask.
 */
public final class ResumeConsentListener implements DidomiConfig.ReadyCallback {
    public final ActivityMain activity;

    public ResumeConsentListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
    }
}
