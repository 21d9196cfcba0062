package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import io.didomi.sdk.Vendor;

public final class VendorObserver implements Observer<Boolean> {

	public final VendorDetailFragment fragment;
	public final View view;
	public final Vendor vendor;

	public VendorObserver(VendorDetailFragment fragment, View view, Vendor vendor) {
		this.fragment = fragment;
		this.view = view;
		this.vendor = vendor;
	}

	/**
	 * Reacts only to true; null and false are ignored. The earlier observer is removed from
	 * the model's deviceStorageComplete and cleared before the disclosures show, so it runs once.
	 */
	@Override
	public final void onChanged(Boolean obj) {
		VendorDetailFragment fragment = this.fragment;
		View view = this.view;
		Vendor vendor = this.vendor;
		Boolean it = (Boolean) obj;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(view, "$view");
		Intrinsics.checkNotNullParameter(vendor, "$vendor");
		if (it != null && it) {
			Observer<Boolean> observer = fragment.getLoadObserver();
			if (observer != null) {
				fragment.getModel().deviceStorageComplete.removeObserver(observer);
				fragment.setLoadObserver(null);
			}
			fragment.showDeviceStorageDisclosures(view, vendor);
		}
	}
}
