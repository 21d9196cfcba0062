/*
 * Listens for keys on one vendor row of the TV list. It consumes every D-pad right event, both
 * press and release, but acts only on the release.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.Vendor;

/** D-pad right on a vendor's row of the TV list selects the vendor and opens its detail (callback.bind). */
public final class VendorKeyListener implements View.OnKeyListener {
    public final VendorDetailsViewModel model;
    public final ItemView<Vendor> callback;
    public final Vendor vendor;

    public VendorKeyListener(VendorDetailsViewModel model, ItemView<Vendor> callback, Vendor vendor) {
        this.model = model;
        this.callback = callback;
        this.vendor = vendor;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false lets other keys reach the default focus handling.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // The model holds the vendor before callback.bind runs. With no callback the key is still
        // consumed but nothing opens.
        if (event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            model.selectVendorDetails(vendor);
            model.selectVendor(vendor);
            callback.bind(vendor);
        }
        return true;
    }
}
