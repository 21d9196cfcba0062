/*
 * Runnable that smoothly scrolls the fragment's purpose list to the position stored in its view
 * model.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPurposeRunnable implements Runnable {

    public final PurposeListFragment fragment;

    public ScrollToPurposeRunnable(PurposeListFragment purposeListFragment) {
        this.fragment = purposeListFragment;
    }

    @Override
    public final void run() {
        PurposeListFragment purposeListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(purposeListFragment, "this$0");
        // The recycler view must be set by the time this runs; if it is null, run throws instead
        // of skipping the scroll.
        RecyclerView recyclerView = purposeListFragment.purposesRecyclerView;
        if (recyclerView != null) {
            // The position is read when the runnable runs, not when it is created.
            recyclerView.smoothScrollToPosition(purposeListFragment.getModel().scrollPosition);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
            throw null;
        }
    }
}
