/*
 * Shows a flat list of listing items in a RecyclerView where menu items form a tree and collapsed
 * branches are hidden. The constructor builds a NodeTree from the menu items, keyed by item id,
 * then copies the items to show into visibleItems, which every position-based method reads. View
 * holders are created by reflection from the cell type, menu holders get a MenuItemClickListener
 * holding this adapter, and binding sets each menu row's arrow and selected state from its tree
 * node.
 */
package unnamed;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import lu.elletec.newmedia.rtl.ui.menu.listing.EmptyItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingDictionary;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingViewHolder;
import lu.elletec.newmedia.rtl.ui.menu.listing.MenuItem;

public class ListingAdapter extends RecyclerView.Adapter {
    public final List<ListingItem> listingItems;
    public final ArrayList<ListingItem> visibleItems = new ArrayList<>();
    public final NodeTree tree;
    public final MainViewModel viewModel;

    public ListingAdapter(final List<ListingItem> list, final MainViewModel mainViewModel) {
        listingItems = list;
        viewModel = mainViewModel;
        tree = new NodeTree(list);
        rebuildVisibleItems();
        // Stable ids come from getItemId, so item ids must be unique among the visible items.
        setHasStableIds(true);
    }

    /**
     * Appends to visibleItems in list order, and non-menu items are always added. Example: root A
     * expanded, child B collapsed, grandchild C: B is shown because A is expanded, C is hidden
     * because B is not.
     */
    public final void rebuildVisibleItems() {
        for (ListingItem item: listingItems) {
            if (item instanceof MenuItem) {
                MenuItem menuItem = (MenuItem)item;
                TreeNode node = tree.nodesById.get(menuItem.getId());
                // Root and expanded nodes are shown, other nodes only under an expanded parent.
                boolean visible = false;
                if (node != null) {
                    if (node.depth != 0 && !node.expanded) {
                        visible = node.parent != null && node.parent.expanded;
                    } else {
                        visible = true;
                    }
                }
                if (visible) {
                    visibleItems.add(item);
                }
                continue;
            }
            visibleItems.add(item);
        }
    }

    public final ListingItem getVisibleItem(final int index) {
        // Out-of-range positions give null, which getItemViewType turns into cell type -1.
        if (index >= 0 && index < visibleItems.size())
            return visibleItems.get(index);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public long getItemId(int position) {
        return visibleItems.get(position).getId();
    }

    @Override
    public int getItemViewType(final int position) {
        final ListingItem item = getVisibleItem(position);
        return item == null
                ? -1
                : item.getCellType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListingItem item = visibleItems.get(position);

        ((ListingViewHolder)holder).bindViewHolder(viewModel, item, position);

        if(item instanceof MenuItem) {
            TreeNode node = tree.nodesById.get(item.getId());

            if (holder instanceof MenuItem.MenuRootViewHolder || holder instanceof MenuItem.MenuParentViewHolder) {
                ImageView arrow = (ImageView) holder.itemView.findViewById(R.id.item_arrow);

                // The arrow is shown only for root or parent rows whose node has children.
                arrow.setVisibility(View.GONE);

                if (node.hasChildren()) {
                    arrow.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setSelected(false);
            // The row is selected exactly when its node is expanded.
            if(node.expanded) {
                holder.itemView.setSelected(true);
            }
        }

        ((ListingViewHolder)holder).bindViewHolder(viewModel, item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int cellType) {
        // The layout and the view holder class both come from ListingDictionary for the cell type;
        // the holder class needs a constructor taking a single View.
        int layoutId = ListingDictionary.getLayoutFor(cellType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        
        try {
            Class<?> clazz =  ListingDictionary.getViewHolderFor(cellType);
            Constructor<?> constructor = clazz.getDeclaredConstructor(View.class);
            ListingViewHolder holder = (ListingViewHolder) constructor.newInstance(view);

            // Only the three menu layouts get a click listener bound to this adapter.
            switch (layoutId) {
                case R.layout.list_menu_child:
                case R.layout.list_menu_parent:
                case R.layout.list_menu_root:
                    holder.setOnListingClickListener(new MenuItemClickListener(this));
                    break;
                default:
                    break;
            }

            return holder;
        } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
            // If reflection fails the stack trace is printed and an empty holder wraps the already
            // inflated view.
            return new EmptyItem.EmptyItemViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Calls the holder's onRelease hook for views about to be reused.
        if (holder instanceof ListingViewHolder) {
            ((ListingViewHolder)holder).onRelease();
        }
    }

    public static class NodeTree {
        public final LongSparseArray<TreeNode> nodesById = new LongSparseArray<>();

        public NodeTree(final List<ListingItem> list) {
            for (ListingItem item: list) {
               if (!(item instanceof MenuItem)) {
                   continue;
               }

               MenuItem menuItem = (MenuItem)item;
               // A parent is found only if it came earlier in the list; otherwise the node stays a
               // root at depth 0 with no parent.
               TreeNode parent = nodesById.get(menuItem.getParent());

               TreeNode node = new TreeNode(menuItem.isEpxanded());
                if (parent != null) {
                    parent.children.add(node);
                    node.parent = parent;
                    node.depth = parent.depth + 1;
                }

                // A repeated id replaces the earlier node in the map, though that node stays in
                // its parent's children.
                nodesById.put(menuItem.getId(), node);
            }
        }

        /**
         * Collapses every descendant depth first but leaves the node itself unchanged.
         */
        public void collapseChildren(final TreeNode node) {
            if (!node.hasChildren()) {
                return;
            }

            for (TreeNode child: node.children) {
                child.expanded = false;
                collapseChildren(child);
            }
        }

        /**
         * Marks the node and each ancestor up to its root as expanded.
         */
        public void expandToRoot(final TreeNode node) {
            node.expanded = true;
            if (node.parent != null) {
                expandToRoot(node.parent);
            }
        }
    }

    /**
     * Depth is 0 for roots and one more than the parent's otherwise, set while the tree is built.
     */
    public static class TreeNode {
        public TreeNode parent = null;
        public final ArrayList<TreeNode> children = new ArrayList<>();
        public int depth = 0;
        public boolean expanded;

        public TreeNode(final boolean isExpanded) {
            expanded = isExpanded;
        }

        public boolean hasChildren() {
            return children.size() > 0;
        }
    }
}
