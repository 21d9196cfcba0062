package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.Flow;

/**
 * The phone and tablet UiProvider: the notice is a dialog (ConsentNoticeFragment) over the
 * activity, shown once per activity; so are the preferences (PurposesFragment).
 */
public final class MobileNoticeController implements UiProvider {
    public static final String NOTICE_TAG = "io.didomi.dialog.CONSENT_POPUP";
    public static final String PREFERENCES_TAG = "io.didomi.dialog.PREFERENCES";
    public final MutableFlowState<Boolean> noticeVisible = new MutableFlowState<>(Boolean.FALSE);
    public final MutableFlowState<Boolean> preferencesVisible = new MutableFlowState<>(Boolean.FALSE);

    @Override
    public void openNotice(FragmentActivity activity, AppConfiguration appConfiguration) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // an activity that is gone or saved its state can't take a dialog; one showing it keeps it
        if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(NOTICE_TAG) != null) {
            return;
        }
        noticeVisible.setValue(Boolean.TRUE);
        new ConsentNoticeFragment().showNow(fragmentManager, NOTICE_TAG);
    }

    @Override
    public void hideNotice() {
        noticeVisible.setValue(Boolean.FALSE);
    }

    @Override
    public boolean isNoticeVisible() {
        return noticeVisible.getValue();
    }

    @Override
    public Flow<Boolean> displayState() {
        return noticeVisible.flow;
    }

    @Override
    public MutableFlowState<Boolean> getNoticeVisible() {
        return noticeVisible;
    }

    @Override
    public MutableFlowState<Boolean> getNoticeState() {
        return noticeVisible;
    }

    /** The preferences open at their purposes: this build has no vendors screen yet. */
    @Override
    public void openPreferences(FragmentActivity activity, boolean openVendors) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(PREFERENCES_TAG) != null) {
            return;
        }
        preferencesVisible.setValue(Boolean.TRUE);
        new PurposesFragment().showNow(fragmentManager, PREFERENCES_TAG);
    }

    @Override
    public void hidePreferences() {
        preferencesVisible.setValue(Boolean.FALSE);
    }

    @Override
    public boolean isPreferencesVisible() {
        return preferencesVisible.getValue();
    }

    @Override
    public MutableFlowState<Boolean> getPreferencesVisible() {
        return preferencesVisible;
    }
}
