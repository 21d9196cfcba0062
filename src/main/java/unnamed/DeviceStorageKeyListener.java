/*
 * Opens the detail screen of one device-storage disclosure when D-pad right is released on its
 * view. The disclosure's position is first selected in the model, then the vendor details fragment
 * shows DisclosureContentFragment as a child.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.models.DeviceStorageDisclosure;

import java.util.List;
import java.util.Objects;

public final class DeviceStorageKeyListener implements View.OnKeyListener {

	public final DisclosuresModel model;
	public final NavigationListener listener;
	public final DeviceStorageDisclosure disclosure;

	public DeviceStorageKeyListener(DisclosuresModel model, NavigationListener listener, DeviceStorageDisclosure disclosure) {
		this.model = model;
		this.listener = listener;
		this.disclosure = disclosure;
	}

	@Override
	public final boolean onKey(View v, int i, KeyEvent keyEvent) {
		DisclosuresModel model = this.model;
		NavigationListener listener = this.listener;
		DeviceStorageDisclosure disclosure = this.disclosure;
		Intrinsics.checkNotNullParameter(model, "$model");
		Intrinsics.checkNotNullParameter(disclosure, "$disclosure");
		// Acts on release of D-pad right. Other keys are not consumed.
		if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
			List<DeviceStorageDisclosure> list = model.disclosureList();
			if (list != null) {
				// indexOf gives -1 when the disclosure is not in the list, and that -1 is passed
				// on unchanged; a null list skips selection but still navigates.
				model.selectDisclosure(list.indexOf(disclosure));
			}
			if (listener == null)
				return true;
			// The listener must be a VendorDetailsFragment.FragmentObserver, or this cast throws;
			// a null listener returns above, so the key is still consumed.
			VendorDetailsFragment detailFragment = ((VendorDetailsFragment.FragmentObserver) listener).fragment;
			Objects.requireNonNull(detailFragment);
			detailFragment.showChildFragment(new DisclosureContentFragment(), "io.didomi.dialog.VENDOR_DISCLOSURES_DETAIL");
			return true;
		} else {
			return false;
		}
	}
}
