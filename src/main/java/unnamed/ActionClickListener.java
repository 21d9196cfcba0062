/*
 * Sends a click on whatever view it is set on to the owner's action listener, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionOwner owner;

    public ActionClickListener(ActionOwner actionOwner) {
        this.owner = actionOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionOwner actionOwner = this.owner;
        // Throws at click time if a null owner was passed to the constructor.
        Intrinsics.checkNotNullParameter(actionOwner, "this$0");
        actionOwner.actionListener.onAction();
    }
}
