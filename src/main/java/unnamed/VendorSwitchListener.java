/*
 * Reacts to a vendor switch being toggled on the TV screen: when an item view is present, it
 * rebinds the view with the vendor and the new state, then notifies the view model that the vendor
 * changed.
 */
package unnamed;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class VendorSwitchListener implements DidomiTVSwitch.a {

    public final ItemView<Vendor> consentSetter;
    public final VendorDetailsViewModel callback;
    public final Vendor vendor;

    public VendorSwitchListener(ItemView<Vendor> setter, Vendor vendor, VendorDetailsViewModel callback) {
        this.consentSetter = setter;
        this.vendor = vendor;
        this.callback = callback;
    }

    @Override
    public void a(DidomiTVSwitch switchLayout, boolean enabled) {
        Intrinsics.checkNotNullParameter(switchLayout, "switch");
        // A null item view means the toggle changes nothing and no change event is sent.
        if (consentSetter != null) {
            // The view is rebound before the change event goes out, the reverse of the purpose
            // listener's order.
            consentSetter.bindWithFlag(vendor, enabled);
            callback.sendVendorChangedEvent();
        }
    }
}
