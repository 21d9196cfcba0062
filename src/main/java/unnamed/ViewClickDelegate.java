/*
 * Forwards any click to the owner's switch view through callOnClick, so both views run the
 * switch's click handling.
 */
package unnamed;

import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {
    public final ReadMoreOwner owner;

    public ViewClickDelegate(ReadMoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ReadMoreOwner readMoreOwner = owner;
        Intrinsics.checkNotNullParameter(readMoreOwner, "this$0");
        readMoreOwner.getSwitchView().callOnClick();
    }
}
