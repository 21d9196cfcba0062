/*
 * Runnable that jumps the fragment's vendor list, without animation, to the scroll position saved
 * in its model.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class VendorsScrollTask implements Runnable {
    public final VendorListFragment owner;

    public VendorsScrollTask(VendorListFragment vendorListFragment) {
        this.owner = vendorListFragment;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.owner.vendorsRecyclerView;
        recyclerView.scrollToPosition(this.owner.getModel().scrollPosition);
    }
}
