/*
 * Opens the TV notice and preferences screens as separate activities, and tracks whether each one
 * is shown in two observable Boolean states that both start as false. Opening preferences sets its
 * flag to true right after the activity starts. Opening the notice only starts the activity and
 * then calls ClassUtils.onNoticeOpened with this controller, without setting the notice flag here.
 * The hide methods only reset the flags and do not close any activity.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity;

public final class TvNoticeController implements UiProvider {
    public final MutableFlowState<Boolean> noticeVisible = new MutableFlowState<>(Boolean.FALSE);
    public final MutableFlowState<Boolean> preferencesVisible = new MutableFlowState<>(Boolean.FALSE);

    @Override // unnamed.UiProvider
    public void hideNotice() {
        this.noticeVisible.setValue(Boolean.FALSE);
    }

    @Override // unnamed.UiProvider
    public MutableFlowState<Boolean> getNoticeVisible() {
        return this.noticeVisible;
    }

    @Override // unnamed.UiProvider
    public MutableFlowState<Boolean> getPreferencesVisible() {
        return this.preferencesVisible;
    }

    @Override // unnamed.UiProvider
    public boolean isNoticeVisible() {
        // Unboxes the stored value, which throws if the state was ever set to null.
        return this.noticeVisible.getValue().booleanValue();
    }

    /**
     * Returns the same state object as getNoticeVisible, so both accessors always see one notice
     * flag.
     */
    @Override // unnamed.UiProvider
    public MutableFlowState<Boolean> getNoticeState() {
        return this.noticeVisible;
    }

    @Override // unnamed.UiProvider
    public void hidePreferences() {
        this.preferencesVisible.setValue(Boolean.FALSE);
    }

    @Override // unnamed.UiProvider
    public boolean isPreferencesVisible() {
        return this.preferencesVisible.getValue().booleanValue();
    }

    @Override // unnamed.UiProvider
    public void openPreferences(FragmentActivity fragmentActivity, boolean z) {
        NullChecks.checkParameter(fragmentActivity, "activity");
        // addFlags(0) sets no flags; the boolean is passed as the OPEN_VENDORS extra.
        fragmentActivity.startActivity(new Intent(fragmentActivity.getApplicationContext(), TVPreferencesDialogActivity.class).addFlags(0).putExtra("OPEN_VENDORS", z));
        this.preferencesVisible.setValue(Boolean.TRUE);
    }

    @Override // unnamed.UiProvider
    public void openNotice(FragmentActivity fragmentActivity, AppConfiguration appConfiguration) {
        NullChecks.checkParameter(fragmentActivity, "activity");
        NullChecks.checkParameter(appConfiguration, "appConfiguration");
        fragmentActivity.startActivity(new Intent(fragmentActivity.getApplicationContext(), TVNoticeDialogActivity.class).addFlags(0));
        ClassUtils.onNoticeOpened(this, fragmentActivity, appConfiguration);
    }
}
