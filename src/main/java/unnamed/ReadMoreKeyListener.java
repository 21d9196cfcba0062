/*
 * Lets D-pad up and down scroll the fragment's read-more list by a fixed pixel step taken from a
 * dimension resource. It returns true only when it has actually scrolled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadMoreKeyListener implements View.OnKeyListener {
    public final View anchorView;
    public final VendorAdditionalInfoFragment fragment;

    public ReadMoreKeyListener(View anchorView, VendorAdditionalInfoFragment fragment) {
        this.anchorView = anchorView;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        View anchor = this.anchorView;
        VendorAdditionalInfoFragment vendorAdditionalInfoFragment = this.fragment;
        Intrinsics.checkNotNullParameter(vendorAdditionalInfoFragment, "this$0");
        // Converted to pixels for the current density on every event, even before the action is
        // checked.
        int dimensionPixelSize = anchor.getResources().getDimensionPixelSize(R.dimen.didomi_tv_delta_scroll);
        // Only ACTION_UP is handled; key-down events return false, so default handling still sees
        // them.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // KEYCODE_DPAD_UP scrolls up by the delta and KEYCODE_DPAD_DOWN scrolls down. Any other
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            RecyclerView recyclerView = vendorAdditionalInfoFragment.readMoreRecyclerView;
            if (recyclerView != null) {
                // A negative dy moves toward the top of the list; smoothScrollBy animates instead
                // of jumping.
                recyclerView.smoothScrollBy(0, -dimensionPixelSize);
            } else {
                // The list must already be assigned when keys arrive; if it is still null, this
                // throws instead of ignoring the key.
                Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                throw null;
            }
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        } else {
            RecyclerView recyclerView2 = vendorAdditionalInfoFragment.readMoreRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.smoothScrollBy(0, dimensionPixelSize);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                throw null;
            }
        }
        return true;
    }
}
