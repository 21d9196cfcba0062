package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlinx.coroutines.Job;

/**
 * Closes a screen of the preferences when the preferences are hidden (Didomi.hidePreferences),
 * while it is bound: from bind (in onResume) to unbind (in onPause).
 */
public final class UiBinder {
    private Job job;

    public void bind(DialogFragment fragment, UiProvider uiProvider) {
        job = MutableFlowStateKt.collectWithLifecycle(fragment, uiProvider.getPreferencesVisible().flow, visible -> {
            if (!visible) {
                fragment.dismiss();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public void unbind() {
        if (job != null) {
            job.cancel(null);
            job = null;
        }
    }
}
