package unnamed;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.menu.listing.ListingItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingViewHolder;

/**
 * Expands a menu row with children (and its ancestors) or collapses it with its descendants, then
 * shows the rows that are visible now.
 */
public final class MenuItemClickListener implements ListingViewHolder.OnListingClickListener {
    public final ListingAdapter adapter;

    public MenuItemClickListener(ListingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListingClick(final View view, final int index) {
        final ListingItem item = adapter.getVisibleItem(index);
        if (item == null) {
            return;
        }
        final ListingAdapter.TreeNode node = adapter.tree.nodesById.get(item.getId());
        if (node == null || !node.hasChildren()) {
            return;
        }
        if (node.expanded) {
            node.expanded = false;
            adapter.tree.collapseChildren(node);
        } else {
            adapter.tree.expandToRoot(node);
        }
        adapter.visibleItems.clear();
        adapter.rebuildVisibleItems();
        adapter.notifyDataSetChanged();
    }
}
