package unnamed;

import android.widget.TextView;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The consent switch of a purpose's TV detail: gives or refuses consent to the selected purpose
 * (the choice in progress, saved by the list's Save) and shows the new status.
 */
public final class ConsentSwitchCallback implements DidomiTVSwitch.a {
    public final TvPurposeDetailFragment fragment;
    public final TextView statusView;

    public ConsentSwitchCallback(TvPurposeDetailFragment fragment, TextView statusView) {
        this.fragment = fragment;
        this.statusView = statusView;
    }

    @Override
    public void a(DidomiTVSwitch didomiTVSwitch, boolean checked) {
        PurposeViewModel model = fragment.getModel();
        Purpose purpose = model.getSelectedPurposeData().getValue();
        DidomiToggle.b state = checked ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED;
        model.setPurposeConsentState(purpose, state);
        model.trackEvent(checked ? new PreferencesClickPurposeAgreeEvent(purpose.getId()) : new PreferencesClickPurposeDisagreeEvent(purpose.getId()));
        model.getPurposeToggleData().setValue(state);
        model.getApiEventsRepository().trackPurposeChanged();
        statusView.setText(checked ? model.getEnabledLabel() : model.getDisabledLabel());
    }
}
