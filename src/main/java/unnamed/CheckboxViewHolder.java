package unnamed;

import android.view.View;

/**
 * Checkbox row holder; both the root view and the focus listener are required.
 */
public final class CheckboxViewHolder extends ConsentItemViewHolder {
    public CheckboxViewHolder(View rootView, FocusListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
    }
}
