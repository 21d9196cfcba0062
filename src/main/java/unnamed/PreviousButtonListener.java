package unnamed;

import android.view.View;

/**
 * The device storage pager's previous: the disclosure before, the pager closing before the first.
 */
public final class PreviousButtonListener implements View.OnClickListener {
    public final DeviceStorageDisclosureFragment fragment;

    public PreviousButtonListener(DeviceStorageDisclosureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getModel().selectPrevious();
        fragment.showSelectedDisclosure(true);
    }
}
