/*
 * Key listener that shows the owning fragment's additional info when the right D-pad key is
 * released.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class DpadRightListener implements View.OnKeyListener {
    public final TvPurposeDetailFragment owner;

    public DpadRightListener(TvPurposeDetailFragment tvPurposeDetailFragment) {
        this.owner = tvPurposeDetailFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Only the key-up triggers and consumes the event; the matching key-down returns false
            // and passes on.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                this.owner.showAdditionalInfo();
                return true;
            }
        }
        return false;
    }
}
