package unnamed;

import android.view.View;

/** Told which row of a TV list took the focus. */
public interface FocusListener {
    void onItemFocused(View view, int position);
}
