package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ListingDictionary {

    private static final String EMPTY_KEY = "empty";
    private static final HashMap<String, Class<? extends ListingItem>> CLASS_DICTIONARY;
    private static final SparseIntArray LAYOUT_DICTIONARY;
    private static final SparseArray<Class<? extends RecyclerView.ViewHolder>> VIEWHOLDER_DICTIONARY;

    static {
        /**
         * Helper dictionaries for casting specific classes to ListingItem types.
         * Implementations of ListingItem should use the add function to register themselves with their viewHolder.
         */
        CLASS_DICTIONARY = new HashMap<>();
        LAYOUT_DICTIONARY = new SparseIntArray();
        VIEWHOLDER_DICTIONARY = new SparseArray<>();
        try {
            // Class.forName initializes these classes, which runs their static blocks and calls
            // add. Without it, a type is registered only once something else loads its class. A
            // failure is only printed, and that type stays unregistered.
            Class.forName("lu.elletec.newmedia.rtl.ui.menu.listing.EmptyItem");
            Class.forName("lu.elletec.newmedia.rtl.ui.menu.listing.MenuItem");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param cellType        the key to identify the ListingItem with
     * @param listingItem     represents an item in the listingItem
     * @param viewHolder      represents a viewHolder that handles a listingItem
     * @param listingItemView represents a layout that will display a listingItem
     */
    public static void add(final String cellType, final Class<? extends ListingItem> listingItem, final Class<? extends RecyclerView.ViewHolder> viewHolder, final int listingItemView) {
        CLASS_DICTIONARY.put(cellType, listingItem);
        // Layout and view holder are keyed by getId, so the class must be put first. If this ran
        // before the put, a new key would hash as "empty" and overwrite the fallback entries.
        LAYOUT_DICTIONARY.put(getId(cellType), listingItemView);
        VIEWHOLDER_DICTIONARY.put(getId(cellType), viewHolder);
    }

    /**
     * @param key identifies a ListingItem
     * @return a subclass of ListingItem
     */
    public static Class<? extends ListingItem> getClassFor(final String key) {
        return hasClassFor(key) ? CLASS_DICTIONARY.get(key) : CLASS_DICTIONARY.get(EMPTY_KEY);
    }

    /**
     * @param key identifies a ListingItem
     * @return an ID for storing ListingItem types
     */
    public static int getId(final String key) {
        // Unknown keys map to the hash of "empty", so lookups fall back to the empty entries. Two
        // registered keys with equal hashCode would overwrite each other's layout and view holder.
        return hasClassFor(key) ? key.hashCode() : EMPTY_KEY.hashCode();
    }

    /**
     * @param key represents an int to match a layout resource to a ListingItem
     * @return a layout resource
     */
    public static int getLayoutFor(final int key) {
        // Gives 0 if "empty" itself was never registered, since SparseIntArray returns 0 for a
        // missing key.
        return hasLayoutFor(key) ? LAYOUT_DICTIONARY.get(key) : LAYOUT_DICTIONARY.get(EMPTY_KEY.hashCode());
    }

    public static Class<? extends RecyclerView.ViewHolder> getViewHolderFor(final int cellType) {
        // Gives null if "empty" itself was never registered.
        return hasViewHolderFor(cellType) ? VIEWHOLDER_DICTIONARY.get(cellType) : VIEWHOLDER_DICTIONARY.get(EMPTY_KEY.hashCode());
    }

    /**
     * @param key identifies a ListingItem
     * @return if this class contains a reference for the given key.
     */
    private static boolean hasClassFor(final String key) {
        return CLASS_DICTIONARY.containsKey(key);
    }

    /**
     * @param key represents an int to match a layout resource to a ListingItem
     * @return if this class contains a layout for the given key
     */
    private static boolean hasLayoutFor(final int key) {
        // -1 serves as the missing marker, so a layout stored as -1 would count as absent.
        return LAYOUT_DICTIONARY.get(key, -1) != -1;
    }

    private static boolean hasViewHolderFor(final int viewHolderId) {
        return VIEWHOLDER_DICTIONARY.get(viewHolderId) != null;
    }
}
