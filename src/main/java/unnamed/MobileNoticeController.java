package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.Flow;

/**
 * The phone and tablet UiProvider: the notice is a dialog (ConsentNoticeFragment) over the
 * activity, shown once per activity.
 */
public final class MobileNoticeController implements UiProvider {
    public static final String NOTICE_TAG = "io.didomi.dialog.CONSENT_POPUP";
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

    /** The phone's preferences screens are not in this build yet: it says so. */
    @Override
    public void openPreferences(FragmentActivity activity, boolean openVendors) {
        io.didomi.sdk.Log.w("No preferences screen to show" + (openVendors ? " for the vendors" : ""));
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
