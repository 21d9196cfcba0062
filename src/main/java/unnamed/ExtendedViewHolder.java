/*
 * Binds the consent row of a TV vendor's detail: a title, a switch showing the selected vendor's
 * consent, and an on/off status text. The layout, focus listener and view lookups come from
 * ReadMoreOwner, and the root view is kept so the row can take focus.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ExtendedViewHolder extends ReadMoreOwner {
    public final View rootView;

    public ExtendedViewHolder(View rootView, FocusListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.rootView = rootView;
    }

    /** The consent switch row of a TV vendor's detail. */
    public static ExtendedViewHolder createView(ViewGroup parent, FocusListener focusListener) {
        return new ExtendedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_tv_switchable_element, parent, false), focusListener);
    }

    /** Shows the selected vendor's consent; its switch gives or refuses it (ConsentSwitchListener). */
    public void bind(VendorDetailsViewModel model, NavigationListener navigator) {
        // Any state other than ENABLED, null included, shows as not given.
        boolean given = model.selectedVendorConsentState.getValue() == DidomiToggle.b.ENABLED;
        getTitleView().setText(model.texts.getDataProcessingConsent());
        // Clearing the callback before setChecked keeps binding from reaching the old or the new
        // listener.
        getSwitchView().setCallback(null);
        getSwitchView().setChecked(given);
        getSwitchView().setCallback(new ConsentSwitchListener(model, this));
        getStatusView().setText(model.languagesHelper.getText(given ? "consent_on" : "consent_off"));
    }

    public void requestFocus() {
        rootView.requestFocus();
    }
}
