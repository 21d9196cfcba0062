/*
 * Handles a TV consent switch for the selected vendor. The switch state becomes an ENABLED or
 * DISABLED consent state on the view model, then a vendor-changed event is sent, then the holder's
 * status text is set to the matching translated label.
 */
package unnamed;

import android.widget.TextView;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import io.didomi.sdk.view.mobile.DidomiToggle;

import kotlin.NoWhenBranchMatchedException;

public final class ConsentSwitchListener implements DidomiTVSwitch.a {

    public final VendorDetailsViewModel model;

    public final ExtendedViewHolder viewHolder;

    public ConsentSwitchListener(VendorDetailsViewModel consentUi, ExtendedViewHolder extendedViewHolder) {
        this.model = consentUi;
        this.viewHolder = extendedViewHolder;
    }

    @Override
    public void a(DidomiTVSwitch didomiTVSwitch, boolean z) {
        Intrinsics.checkNotNullParameter(didomiTVSwitch, "switch");
        VendorDetailsViewModel vendorsModel = this.model;
        if (z) {
            vendorsModel.setSelectedVendorConsentState(DidomiToggle.b.ENABLED);
        } else {
            vendorsModel.setSelectedVendorConsentState(DidomiToggle.b.DISABLED);
        }
        // The event is sent only after the new consent state has been stored.
        vendorsModel.sendVendorChangedEvent();
        TextView statusView = this.viewHolder.getStatusView();
        VendorDetailsViewModel consentModel = this.model;
        Intrinsics.checkNotNullParameter(consentModel, "model");
        String str;
        if (z) {
            // The label is resolved through the model's language helper, so it follows the model's
            // translations and not a fixed string.
            str = TextResolver.getTextWithDefaults(consentModel.languagesHelper, "consent_on", null, null, 6, null);
        } else if (!z) {
            str = TextResolver.getTextWithDefaults(consentModel.languagesHelper, "consent_off", null, null, 6, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        statusView.setText(str);
    }
}
