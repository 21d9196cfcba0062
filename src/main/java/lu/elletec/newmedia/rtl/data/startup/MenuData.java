/*
 * Bundles the menu's listing and footer items as a Parcelable. Listing items can be of different
 * concrete classes, so writing records each element's class name beside the parcelable array, and
 * reading casts each element back through that name; footer items share one type and use a typed
 * array.
 */
package lu.elletec.newmedia.rtl.data.startup;

import android.os.Parcel;
import android.os.Parcelable;

import lu.elletec.newmedia.rtl.ui.menu.listing.FooterItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingItem;

/**
 * Wrapper class for menu items
 */
public class MenuData implements Parcelable {

    public ListingItem[] menuItems;
    public FooterItem[] footerItems;

    public MenuData(final ListingItem[] menuItems, final FooterItem[] footerItems) {
        this.menuItems = menuItems;
        this.footerItems = footerItems;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// PARCELABLE IMPLEMENTATION ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // One class name per listing item, index-aligned with the array written next.
        String[] parcelableClasses = new String[menuItems.length];
        for (int i = 0; i < menuItems.length; i++) {
            parcelableClasses[i] = menuItems[i].getClass().getName();
        }

        dest.writeStringArray(parcelableClasses);
        dest.writeParcelableArray(menuItems, flags);

        // Written last, so the reader must consume both listing arrays first.
        dest.writeTypedArray(footerItems, flags);
    }

    @SuppressWarnings("unchecked")
    private MenuData(Parcel in) {

        if (in != null) {

            String[] parcelableClasses = in.createStringArray();
            Parcelable[] parcelables = in.readParcelableArray(MenuData.class.getClassLoader());

            // On this early return neither array is filled and footerItems is not read, so both
            // fields stay null.
            if (parcelableClasses == null || parcelables == null) {
                return;
            }

            menuItems = new ListingItem[parcelables.length];

            for (int i = 0; i < parcelables.length; i++) {
                try {

                    // A class name that cannot be loaded is printed and leaves that slot null
                    // while the others are restored; with three items and the second unloadable,
                    // the result is item, null, item.
                    menuItems[i] = ((ListingItem) Class.forName(parcelableClasses[i]).cast(parcelables[i]));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            footerItems = in.createTypedArray(FooterItem.CREATOR);
        }
    }

    /**
     * Parcelable interface implementation
     */
    public static final Creator<MenuData> CREATOR = new Creator<MenuData>() {
        @Override
        public MenuData createFromParcel(Parcel in) {
            return new MenuData(in);
        }

        @Override
        public MenuData[] newArray(int size) {
            return new MenuData[size];
        }
    };
}
