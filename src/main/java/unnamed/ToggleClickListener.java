/*
 * Click handler for the legitimate-interest checkbox on the vendor details screen: it flips the
 * fragment's checkbox, writes the matching state to the view model, sends a vendor-changed event
 * and refreshes the status label.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleFragment owner;

    public ToggleClickListener(ToggleFragment toggleFragment) {
        this.owner = toggleFragment;
    }

    @Override
    public final void onClick(View v) {
        ToggleFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckBox checkBox = this$0.checkBox;
        if (checkBox != null) {
            // The flip comes first so the state written and the label both reflect the new
            // checkbox value.
            checkBox.setChecked(!checkBox.isChecked());
        }
        VendorDetailsViewModel vendorViewModel = this$0.getViewModel();
        CheckBox checkBox2 = this$0.checkBox;
        boolean z = checkBox2 != null && checkBox2.isChecked();
        // Checked maps to ENABLED and unchecked to DISABLED. A missing checkbox counts as
        // unchecked.
        if (z) {
            vendorViewModel.setSelectedVendorLegIntState(DidomiToggle.b.ENABLED);
        } else if (!z) {
            vendorViewModel.setSelectedVendorLegIntState(DidomiToggle.b.DISABLED);
        }
        vendorViewModel.sendVendorChangedEvent();
        TextView textView = this$0.textView;
        // The label is re-read from the checkbox rather than from z, choosing the view model's
        // enabled or disabled label.
        if (textView != null) {
            CheckBox checkBox3 = this$0.checkBox;
            boolean z2 = (checkBox3 != null && checkBox3.isChecked());
            VendorDetailsViewModel model = this$0.getViewModel();
            textView.setText(z2 ? model.getEnabledLabel() : model.getDisabledLabel());
        }
    }
}
