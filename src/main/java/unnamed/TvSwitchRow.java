package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

/**
 * A row of a TV list with a title, a status and a switch, added to its parent: a press on the row
 * presses its switch (ButtonClickListener); its texts turn dark while it has the focus.
 */
public final class TvSwitchRow implements ButtonHost {
    public final View container;
    public final TextView titleView;
    public final TextView statusView;
    public final DidomiTVSwitch switchView;

    public TvSwitchRow(ViewGroup parent) {
        container = LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_tv_switchable_element, parent, false);
        titleView = container.findViewById(R.id.switchable_element_title);
        statusView = container.findViewById(R.id.switchable_element_status);
        switchView = container.findViewById(R.id.switchable_element_switch);
        container.setOnClickListener(new ButtonClickListener(this));
        container.setOnFocusChangeListener(new FocusColorListener(titleView, container, statusView));
        parent.addView(container);
    }

    @Override
    public View getClickableView() {
        return switchView;
    }

    /** Shows checked without telling the switch's callback, and the status that goes with it. */
    void show(boolean checked, String status) {
        DidomiTVSwitch.a callback = switchView.getCallback();
        switchView.setCallback(null);
        switchView.setChecked(checked);
        switchView.setCallback(callback);
        statusView.setText(status);
    }
}
