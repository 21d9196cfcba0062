/*
 * Reacts to a purpose switch being toggled on the TV screen: when an item view is present, it
 * first tells the consent actions which purpose is selected, then rebinds the view with the
 * purpose and the switch's new state.
 */
package unnamed;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

// Custom listener class to handle purpose click
public final class PurposeSwitchListener implements DidomiTVSwitch.a {

    public final ItemView<Purpose> setter;
    public final ConsentActions controller;
    public final Purpose purpose;

    public PurposeSwitchListener(ItemView<Purpose> setter, ConsentActions controller, Purpose purpose) {
        this.setter = setter;
        this.controller = controller;
        this.purpose = purpose;
    }

    @Override
    public void a(DidomiTVSwitch switchLayout, boolean enabled) {
        Intrinsics.checkNotNullParameter(switchLayout, "switch");
        // With no item view, the toggle is ignored entirely, so selectPurpose is not called
        // either.
        if (setter != null) {
            // Selection is recorded before the view is rebound with the new state.
            controller.selectPurpose(purpose);
            setter.bindWithFlag(purpose, enabled);
        }
    }
}
