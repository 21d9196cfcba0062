package unnamed;

import android.view.View;
import android.widget.TextView;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The legitimate-interest checkbox of a purpose's TV detail, once pressed: checked accepts the
 * selected purpose's legitimate interest, cleared objects to it (the choice in progress, saved by
 * the list's Save); its status follows.
 */
public final class LegIntCheckboxClickListener implements View.OnClickListener {
    public final TvPurposeDetailFragment fragment;
    public final TextView statusView;

    public LegIntCheckboxClickListener(TvPurposeDetailFragment fragment, TextView statusView) {
        this.fragment = fragment;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        PurposeViewModel model = fragment.getModel();
        Purpose purpose = model.getSelectedPurposeData().getValue();
        boolean accepted = fragment.getLegIntCheckbox().isChecked();
        DidomiToggle.b state = accepted ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED;
        model.setLegIntState(purpose, state);
        model.getLegIntToggleData().setValue(state);
        model.getApiEventsRepository().trackPurposeChanged();
        statusView.setText(model.getLanguagesHelper().getText(accepted ? "object_to_legitimate_interest_status_on" : "object_to_legitimate_interest_status_off"));
    }
}
