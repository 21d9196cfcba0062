package unnamed;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.Vendor;

/** D-pad right on the TV list's switch for all opens nothing: no vendor is selected (callback.clear). */
public final class BulkKeyListener implements View.OnKeyListener {
    public final ItemView<Vendor> callback;

    public BulkKeyListener(ItemView<Vendor> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            callback.clear();
        }
        return true;
    }
}
