package unnamed;

import android.widget.TextView;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import io.didomi.sdk.view.mobile.DidomiToggle;

public final class ConsentSwitchListener implements DidomiTVSwitch.Callback {

    public final ConsentUi model;

    public final ExtendedViewHolder viewHolder;

    public ConsentSwitchListener(ConsentUi consentUi, ExtendedViewHolder extendedViewHolder) {
        this.model = consentUi;
        this.viewHolder = extendedViewHolder;
    }

    @Override
    public void onCheckedChanged(DidomiTVSwitch didomiTVSwitch, boolean z) {
        Intrinsics.checkNotNullParameter(didomiTVSwitch, "switch");
        BaseVendorsModel vendorsModel = this.model;
        // The switch position maps to enabled or disabled consent for the selected vendor, and a
        // change event follows.
        if (z) {
            vendorsModel.setSelectedVendorConsentState(DidomiToggle.State.ENABLED);
        } else {
            vendorsModel.setSelectedVendorConsentState(DidomiToggle.State.DISABLED);
        }
        vendorsModel.sendVendorChangedEvent();
        // The status label is refreshed after the state change, showing the consent_on or
        // consent_off text.
        TextView statusView = this.viewHolder.getConsentStatusView();
        ConsentUi consentModel = this.model;
        Intrinsics.checkNotNullParameter(consentModel, "model");
        String str;
        if (z) {
            str = TextResolver.getTextWithDefaults(consentModel.languagesHelper, "consent_on", null, null, 6, null);
        } else if (!z) {
            str = TextResolver.getTextWithDefaults(consentModel.languagesHelper, "consent_off", null, null, 6, null);
        } else {
            throw new UnknownEventTypeException();
        }
        statusView.setText(str);
    }
}
