package unnamed;

import android.view.View;

public final class ExtendedViewHolder extends ReadMoreOwner {
    public final View rootView;

    public ExtendedViewHolder(View rootView, FocusListener focusListener) {
        super(rootView, focusListener);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        // Keeps its own reference to the row view besides handing it to the superclass.
        this.rootView = rootView;
    }
}
