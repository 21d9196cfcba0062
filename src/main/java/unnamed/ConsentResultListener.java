package unnamed;

import io.didomi.sdk.Didomi;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Consent check without an answer from the user: the consent SDK shows its notice over the
 * activity.
 */
public final class ConsentResultListener implements DidomiConfig.ReadyCallback {
    public final ActivityMain activity;

    public ConsentResultListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        Didomi.getInstance().setupUI(activity);
    }
}
