/*
 * Base listing entry holding a string id and an int cell type, which it reads from and writes to a
 * Parcel, plus a static helper that routes a URL through MainViewModel. Subclasses call the Parcel
 * constructor first and append their own fields after the base ones.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;
import unnamed.MainViewModel;

/**
 * Represents an item in a listing.
 */
public class ListingItem implements Parcelable {

    //region POJO
    @AlternateName("id")
    private String id;
    @AlternateName("celltype")
    private int cellType;
    //endregion

    public ListingItem(Parcel parcel) {
        id = parcel.readString();
        cellType = parcel.readInt();
    }

    /**
     * @param mainViewModel passed to viewmodel
     * @param url           the url to load with the viewmodel
     */
    public static void handleContentRoute(final MainViewModel mainViewModel, final String url) {
        // The string is parsed as-is into a Uri, so callers check for a usable URL before calling.
        mainViewModel.handleUri(Uri.parse(url), true);
    }

    public int getCellType() {
        return cellType;
    }

    public long getId() {
        // Folds the string id into a long through hashCode: a null id gives 0, and "a" gives 97.
        return id == null ? 0 : id.hashCode();
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(cellType);
    }

    public static final Creator<ListingItem> CREATOR = new Creator<ListingItem>() {
        @Override
        public ListingItem createFromParcel(Parcel parcel) {
            return new ListingItem(parcel);
        }

        @Override
        public ListingItem[] newArray(int size) {
            return new ListingItem[size];
        }
    };

    //endregion
}
