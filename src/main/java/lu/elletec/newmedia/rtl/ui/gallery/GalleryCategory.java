/*
 * Holds one gallery category (id, title, description, link, share URL and its items) and carries
 * it through an Android Parcel. writeToParcel and the private constructor must keep the same
 * order: four strings, then the items' runtime class names, then the items, then the share URL.
 * CREATOR rebuilds an instance through that constructor. Title and description come back as an
 * empty string when null, while id, share URL and the item array may be null.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

/**
 * Wraps a gallery category
 */
public class GalleryCategory implements Parcelable {
    @AlternateName("id")
    private String id;
    @AlternateName("title")
    private String title;
    @AlternateName("description")
    private String description;
    @AlternateName("link")
    private String link;
    @AlternateName("items")
    private GalleryCategoryItem[] items;
    @AlternateName("share_url")
    private String shareUrl;

    /**
     * Reads back in exactly the order writeToParcel wrote; any mismatch shifts every later value.
     */
    private GalleryCategory(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        link = in.readString();
        String[] itemsClassName = in.createStringArray();
        // This class loader lets the Parcel find each item's creator when it rebuilds the
        // elements.
        Parcelable[] parcelables = in.readParcelableArray(GalleryCategory.class.getClassLoader());
        // If either array was written as null, items stays null and getItemCount reports 0.
        if (itemsClassName != null && parcelables != null) {
            items = new GalleryCategoryItem[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                try {
                    // Each element is cast to the class name stored at the same index; if that
                    // class cannot be loaded, the slot stays null and reading goes on.
                    items[i] = (GalleryCategoryItem) Class.forName(itemsClassName[i]).cast(parcelables[i]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return (description == null) ? "" : description;
    }

    /**
     * i must lie between 0 and getItemCount() - 1, and items must be non-null.
     */
    public GalleryCategoryItem getItem(int i) {
        return items[i];
    }

    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    public GalleryCategoryItem[] getItems() {
        return items;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(link);
        // The class names are written before the items so the constructor
        // can cast each element back to its concrete class.
        String[] classesName = (items == null) ? null : new String[items.length];
        // The null check in the condition skips the loop when there are no items. With two items,
        // two class names are filled in.
        for (int idx = 0; items != null && idx < items.length; idx ++) {
            classesName[idx] = items[idx].getClass().getName();
        }
        // A null array is written here when items is null, so the constructor's createStringArray
        // also yields null.
        parcel.writeStringArray(classesName);
        parcel.writeParcelableArray(items, i);
        parcel.writeString(shareUrl);
    }

    public static final Parcelable.Creator<GalleryCategory> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GalleryCategory(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new GalleryCategory[i];
        }
    };
}
