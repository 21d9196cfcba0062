/*
 * Forwards any click to the host's clickable view by calling callOnClick on it, ignoring which
 * view was actually clicked.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ButtonHost host;

    public ButtonClickListener(ButtonHost buttonHost) {
        this.host = buttonHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.host.getClickableView().callOnClick();
    }
}
