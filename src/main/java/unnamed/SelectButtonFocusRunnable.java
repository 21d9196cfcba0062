package unnamed;

import android.widget.Button;

/** Focuses the TV notice's select button once it is laid out, so that no answer starts selected. */
public final class SelectButtonFocusRunnable implements Runnable {
    public final Button button;

    public SelectButtonFocusRunnable(Button button) {
        this.button = button;
    }

    @Override
    public final void run() {
        this.button.requestFocus();
    }
}
