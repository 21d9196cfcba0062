package unnamed;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.models.DeviceStorageDisclosure;

import java.util.List;
import java.util.Objects;

public final class DeviceStorageKeyListener implements View.OnKeyListener {

	public final g20 model;
	public final sy listener;
	public final DeviceStorageDisclosure disclosure;

	public DeviceStorageKeyListener(g20 model, sy listener, DeviceStorageDisclosure disclosure) {
		this.model = model;
		this.listener = listener;
		this.disclosure = disclosure;
	}

	@Override
	public final boolean onKey(View v, int i, KeyEvent keyEvent) {
		g20 model = this.model;
		sy listener = this.listener;
		DeviceStorageDisclosure disclosure = this.disclosure;
		aa0.e(model, "$model");
		aa0.e(disclosure, "$disclosure");
		// 22 is KEYCODE_DPAD_RIGHT and 1 is ACTION_UP: acts on release of D-pad right. Other keys
		// are not consumed.
		if (i == 22 && keyEvent.getAction() == 1) {
			List<DeviceStorageDisclosure> list = model.f();
			if (list != null) {
				// indexOf gives -1 when the disclosure is not in the list.
				model.c(list.indexOf(disclosure));
			}
			// The key is consumed even when there is no listener to open the detail dialog.
			if (listener == null)
				return true;
			ty detailFragment = ((ty.b) listener).this$0;
			int i2 = ty.d;
			Objects.requireNonNull(detailFragment);
			detailFragment.a(new zz(), "io.didomi.dialog.VENDOR_DISCLOSURES_DETAIL");
			return true;
		} else {
			return false;
		}
	}
}
