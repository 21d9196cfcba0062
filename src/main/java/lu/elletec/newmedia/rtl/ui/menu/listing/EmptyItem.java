/*
 * Fallback listing entry registered under the "empty" cell type, which ListingDictionary returns
 * for any key it has no registration for. It carries only the base id and cell type, and its
 * holder binds nothing, so unknown cells render as the list_empty layout.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.os.Parcel;
import android.view.View;

import androidx.annotation.NonNull;

import lu.elletec.newmedia.rtl.R;
import unnamed.MainViewModel;

public class EmptyItem extends ListingItem {

    static {
        // Runs when the class is initialised, which ListingDictionary forces through Class.forName
        // in its own static block.
        ListingDictionary.add("empty", EmptyItem.class, EmptyItemViewHolder.class, R.layout.list_empty);
    }

    private EmptyItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmptyItem> CREATOR = new Creator<EmptyItem>() {
        @Override
        public EmptyItem createFromParcel(Parcel in) {
            return new EmptyItem(in);
        }

        @Override
        public EmptyItem[] newArray(int size) {
            return new EmptyItem[size];
        }
    };

    public static class EmptyItemViewHolder extends ListingViewHolder {

        public EmptyItemViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem listingItem, int listIndex) {

        }
    }
}
