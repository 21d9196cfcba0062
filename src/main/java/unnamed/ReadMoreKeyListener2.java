/*
 * Key listener for the read-more screen that turns D-pad up and down releases into smooth vertical
 * scrolls of the fragment's read-more list.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadMoreKeyListener2 implements View.OnKeyListener {
    public final View view;
    public final ReadMoreFragment owner;

    public ReadMoreKeyListener2(View view, ReadMoreFragment readMoreFragment) {
        this.view = view;
        this.owner = readMoreFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        View view2 = this.view;
        ReadMoreFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The scroll step is a dimension resource in pixels, read from the captured view's
        // resources; the view passed to onKey is not used.
        int dimensionPixelSize = view2.getResources().getDimensionPixelSize(R.dimen.didomi_tv_delta_scroll);
        boolean z = false;

        // Acts only on key release. DPAD_UP scrolls up and DPAD_DOWN scrolls down by one step.
        // Every other key or action returns false, so default handling still runs.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (i == KeyEvent.KEYCODE_DPAD_UP) {
                // A list that was never set throws the uninitialized-property exception instead of
                // returning false, so the fragment must have built its list first.
                RecyclerView recyclerView = owner.readMoreRecyclerView;
                if (recyclerView != null) {
                    // A negative y offset scrolls toward the top; e.g. with a 100 px step, an up
                    // release moves the content 100 px up.
                    recyclerView.smoothScrollBy(0, -dimensionPixelSize);
                    z = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                    throw null;
                }
            } else if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                RecyclerView recyclerView2 = owner.readMoreRecyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.smoothScrollBy(0, dimensionPixelSize);
                    z = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                    throw null;
                }
            }
        }

        // True only when a scroll was started, which consumes the event.
        return z;
    }
}
