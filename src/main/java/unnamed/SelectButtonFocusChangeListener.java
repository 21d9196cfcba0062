package unnamed;

import android.view.View;

/**
 * The TV notice's select button holds the first focus only: once the user moves on to an answer,
 * it can't be focused again.
 */
public final class SelectButtonFocusChangeListener implements View.OnFocusChangeListener {
    public static final SelectButtonFocusChangeListener INSTANCE = new SelectButtonFocusChangeListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.setFocusable(false);
        }
    }
}
