package unnamed;

import android.view.View;

/**
 * The device storage pager's next: the disclosure after, the pager closing after the last.
 */
public final class NextButtonListener implements View.OnClickListener {
    public final DeviceStorageDisclosureFragment fragment;

    public NextButtonListener(DeviceStorageDisclosureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getModel().selectNext();
        fragment.showSelectedDisclosure(false);
    }
}
