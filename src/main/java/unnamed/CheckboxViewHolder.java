package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * Checkbox row holder; both the root view and the focus listener are required.
 */
public final class CheckboxViewHolder extends ConsentItemViewHolder {
    public CheckboxViewHolder(View rootView, FocusListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
    }

    /** The legitimate-interest row of a TV vendor's detail. */
    public static CheckboxViewHolder createView(ViewGroup parent, FocusListener focusListener) {
        return new CheckboxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_tv_checkbox, parent, false), focusListener);
    }

    /**
     * Shows whether the user accepts the selected vendor's legitimate interest (checked) or
     * objects to it; a press on the box, or its row, changes that through the screen that the
     * navigator opened it in (ToggleClickListener).
     */
    public void bind(VendorDetailsViewModel model, NavigationListener navigator) {
        boolean accepted = model.selectedVendorLegIntState.getValue() != DidomiToggle.b.DISABLED;
        getTitleView().setText(model.texts.getLegitimateInterest());
        getLegIntCheckbox().setChecked(accepted);
        getStatusTextView().setText(accepted ? model.getEnabledLabel() : model.getDisabledLabel());
        if (navigator instanceof VendorDetailsFragment.FragmentObserver) {
            ToggleFragment fragment = ((VendorDetailsFragment.FragmentObserver) navigator).fragment;
            fragment.checkBox = getLegIntCheckbox();
            fragment.textView = getStatusTextView();
            getLegIntCheckbox().setOnClickListener(new ToggleClickListener(fragment));
        }
    }
}
