/*
 * Click listener that ignores the clicked view and forwards the click to the stored switch, a
 * FrameLayout, by calling its callOnClick.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class SwitchClickListener implements View.OnClickListener {
    public final DidomiTVSwitch switchView;

    public SwitchClickListener(DidomiTVSwitch didomiTVSwitch) {
        this.switchView = didomiTVSwitch;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameLayout switchLayout = this.switchView;
        switchLayout.callOnClick();
    }
}
