/*
 * Menu row data, registered for three cell types that share this class but use separate view
 * holders and layouts. Each instance pairs display fields (url, icon, title, hex colour) with a
 * nested Extended record whose id, parent id, level and expanded flag back the matching getters.
 * The holders cache the item and view model on bind, colour an indicator view from the item and
 * show its title. On click they first notify the listener set on the holder, then route the item's
 * URL through the view model when it is non-empty.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lu.elletec.newmedia.rtl.R;
import unnamed.AlternateName;
import unnamed.MainViewModel;

public class MenuItem extends ListingItem {

    @AlternateName("url")
    private String url;
    @AlternateName("icon")
    private String iconUrl;
    @AlternateName("title")
    private String title;
    /**
     * getId, getLevel, getParent, isEpxanded and setExpanded all delegate to this record, so it
     * has to be set before any of them is called.
     */
    @AlternateName("extended")
    private Extended extended;
    @AlternateName("color")
    private String color;

    /**
     * Returns an ARGB int for ColorDrawable and setBackgroundColor. A null or empty string means
     * no colour and is returned as Color.TRANSPARENT.
     */
    public int getColor() {
        if (color == null || color.equalsIgnoreCase("")) return Color.TRANSPARENT;

        try {
            // The stored value has no leading '#', so one is added: "FF0000" becomes "#FF0000" and
            // parses to 0xFFFF0000, opaque red.
            final int c = Color.parseColor("#" + color);
            return c;
        } catch (IllegalArgumentException exception) { //color string was not in a valid format
            // Returning 0 gives the same value as Color.TRANSPARENT, so a malformed string draws
            // nothing instead of failing the bind.
            return 0;
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Overrides the base hash of the string id with the numeric id from Extended.
     */
    @Override
    public long getId() {
        return extended.getId();
    }

    public int getLevel() {
        return extended.getLevel();
    }

    public long getParent() {
        return extended.getParent();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEpxanded() {
        return extended.getExpanded();
    }

    public void setExpanded(final boolean expanded) {
        extended.setExpanded(expanded);
    }

    static {
        // Three cell types map to this one class with different holders and layouts, so the cell
        // type alone decides how a MenuItem row is drawn.
        ListingDictionary.add("menuroot", MenuItem.class, MenuRootViewHolder.class, R.layout.list_menu_root);
        ListingDictionary.add("menuparent", MenuItem.class, MenuParentViewHolder.class, R.layout.list_menu_parent);
        ListingDictionary.add("menuitem", MenuItem.class, MenuChildViewHolder.class, R.layout.list_menu_child);
    }

    //region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then title, url, iconUrl, color and the Extended record, and the
        // private Parcel constructor reads them in this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.iconUrl);
        dest.writeString(this.color);
        dest.writeParcelable(this.extended, flags);
    }

    private MenuItem(Parcel in) {
        super(in);
        this.title = in.readString();
        this.url = in.readString();
        this.iconUrl = in.readString();
        this.color = in.readString();
        // MenuItem's class loader is passed so the nested Extended class can be resolved when the
        // Parcel is read.
        this.extended = in.readParcelable(MenuItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel source) {
            return new MenuItem(source);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    //endregion


    public static class MenuRootViewHolder extends ListingViewHolder {

        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;
        private final View indicator;
        private final TextView title;

        public MenuRootViewHolder(@NonNull final View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.menuIndicator);
            title = itemView.findViewById(R.id.item_title);
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem point, int index) {
            this.mainViewModel = mainViewModel;

            menuItem = (MenuItem) point;

            // A StateListDrawable uses the first entry whose states match, so the selected entry
            // must come before the enabled one: a selected row shows the item colour, and any
            // other enabled row shows white_dark. If the entries were swapped, every enabled row
            // would match the enabled entry first.
            final StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(menuItem.getColor()));
            states.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(indicator.getResources().getColor(R.color.white_dark)));
            indicator.setBackground(states);

            title.setText(menuItem.getTitle());
        }

        @Override
        public void onClick(final View v) {
            // The listener is told first, with the adapter position, which RecyclerView reports as
            // NO_POSITION (-1) when the holder has no bound position.
            handleClick(itemView, getAdapterPosition());
            // menuItem is null until the first bind, and rows without a URL only notify the
            // listener.
            if (menuItem != null && menuItem.getUrl() != null && !menuItem.getUrl().isEmpty()) {
                handleContentRoute(mainViewModel, menuItem.getUrl());
            }
        }
    }

    /**
     * Leaf row: unlike the root and parent holders, it paints the indicator with the item colour
     * directly, so its colour does not change with the selected state.
     */
    public static class MenuChildViewHolder extends MenuViewHolder {

        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;

        private final View indicator;
        private final TextView title;

        public MenuChildViewHolder(@NonNull final View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.menuIndicator);
            title = itemView.findViewById(R.id.item_title);
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem point, int index) {
            this.mainViewModel = mainViewModel;

            menuItem = (MenuItem) point;
            indicator.setBackgroundColor(menuItem.getColor());

            title.setText(menuItem.getTitle());
        }

        @Override
        public void onClick(View v) {
            handleClick(itemView, getAdapterPosition());
            if (menuItem != null && menuItem.getUrl() != null && !menuItem.getUrl().isEmpty()) {
                handleContentRoute(mainViewModel, menuItem.getUrl());
            }
        }
    }

    /**
     * Binds and handles clicks exactly like MenuRootViewHolder; only its registered layout,
     * list_menu_parent, differs.
     */
    public static class MenuParentViewHolder extends ListingViewHolder {
        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;
        private final View indicator;
        private final TextView title;

        public MenuParentViewHolder(@NonNull final View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.menuIndicator);
            title = itemView.findViewById(R.id.item_title);
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem point, int index) {
            this.mainViewModel = mainViewModel;

            menuItem = (MenuItem) point;

            final StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(menuItem.getColor()));
            states.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(indicator.getResources().getColor(R.color.white_dark)));
            indicator.setBackground(states);

            title.setText(menuItem.getTitle());
        }

        @Override
        public void onClick(final View v) {
            handleClick(itemView, getAdapterPosition());
            if (menuItem != null && menuItem.getUrl() != null && !menuItem.getUrl().isEmpty()) {
                handleContentRoute(mainViewModel, menuItem.getUrl());
            }
        }
    }
//region Extended Menu Item

    public static class Extended implements Parcelable {

        /**
         * The expanded flag is the only field here with a setter, so it is the one value callers
         * can change after the record is created.
         */
        @AlternateName("id")
        private long id;
        @AlternateName("parentId")
        private long parentId;
        @AlternateName("level")
        private int level;
        @AlternateName("open")
        private boolean expanded;

        public boolean getExpanded() {
            return expanded;
        }

        public long getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public long getParent() {
            return parentId;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.parentId);
            dest.writeInt(this.level);
            // The flag is stored as a single byte, 1 for true and 0 for false, and the reading
            // constructor treats only 1 as true.
            dest.writeByte((byte) (this.expanded ? 1 : 0));
        }

        private Extended(Parcel in) {
            this.id = in.readLong();
            this.parentId = in.readLong();
            this.level = in.readInt();
            this.expanded = in.readByte() == 1;
        }

        public static final Creator<Extended> CREATOR = new Creator<Extended>() {
            @Override
            public Extended createFromParcel(Parcel source) {
                return new Extended(source);
            }

            @Override
            public Extended[] newArray(int size) {
                return new Extended[size];
            }
        };
    }
    //endregion
}
