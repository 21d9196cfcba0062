package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import io.didomi.sdk.Vendor;

public final class VendorObserver implements Observer {

	public final nx fragment;
	public final View view;
	public final Vendor vendor;

	public VendorObserver(nx fragment, View view, Vendor vendor) {
		this.fragment = fragment;
		this.view = view;
		this.vendor = vendor;
	}

	/**
	 * Reacts only to true; null and false are ignored. The earlier observer is removed from
	 * fragment.c().o and cleared before fragment.a runs, so it runs once.
	 */
	@Override
	public final void onChanged(Object obj) {
		nx fragment = this.fragment;
		View view = this.view;
		Vendor vendor = this.vendor;
		Boolean it = (Boolean) obj;
		int i = nx.d;
		aa0.e(fragment, "this$0");
		aa0.e(view, "$view");
		aa0.e(vendor, "$vendor");
		if (it != null && it) {
			Observer<Boolean> observer = fragment.g;
			if (observer != null) {
				fragment.c().o.removeObserver(observer);
				fragment.g = null;
			}
			fragment.a(view, vendor);
		}
	}
}
