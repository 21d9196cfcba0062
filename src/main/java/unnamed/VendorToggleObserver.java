/*
 * Applies each new toggle state to the vendor currently selected in the fragment's model, then
 * asks the adapter to refresh that vendor.
 */
package unnamed;

import androidx.lifecycle.Observer;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.view.mobile.DidomiToggle;

public final class VendorToggleObserver implements Observer {
    public final VendorListFragment fragment;

    @Override
    public final void onChanged(Object o) {
        DidomiToggle.b toggle = (DidomiToggle.b) o;
        // The change is ignored while the model is updating its selection, or when the toggle is
        // null, no vendor is selected, or the vendor has no purposes.
        if (!fragment.getModel().updatingSelection) {
            Vendor vendor = fragment.getModel().selectedVendor.getValue();
            if (vendor != null && fragment.getModel().hasAnyPurposes(vendor) && toggle != null) {
                fragment.getModel().updateVendorState(vendor, toggle);
                VendorAdapter adapter = fragment.adapter;
                adapter.notifyVendorChanged(vendor);
            }
        }
    }

    public VendorToggleObserver(VendorListFragment fragment) {
        this.fragment = fragment;
    }
}
