/*
 * Listens for adapter data changes and drops the owning header decoration's cached header.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration owner;

    public AdapterChangeObserver(StickyHeaderDecoration stickyHeaderDecoration) {
        this.owner = stickyHeaderDecoration;
    }

    /**
     * Only the full onChanged notification clears the cache; range notifications keep it.
     */
    @Override
    public void onChanged() {
        this.owner.cachedHeader = null;
    }
}
