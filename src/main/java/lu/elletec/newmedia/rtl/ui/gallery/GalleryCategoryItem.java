/*
 * Holds one gallery entry (id, thumbnail URL, media URL, share URL, description and author) and
 * carries it through a Parcel, so GalleryCategory can write and read an array of them.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

/**
 * Wraps a GalleryCategory Item
 */
public class GalleryCategoryItem implements Parcelable  {
    @AlternateName("id")
    private String id;
    @AlternateName("thumbnailurl")
    private String thumbnailUrl;
    @AlternateName("url")
    private String url;
    @AlternateName("share_url")
    private String shareUrl;
    @AlternateName("description")
    private String description;
    @AlternateName("author")
    private String author;

    /**
     * Reads the six strings in the same order writeToParcel writes them; reordering either side
     * mixes up the fields.
     */
    private GalleryCategoryItem(Parcel in) {
        id = in.readString();
        thumbnailUrl = in.readString();
        url = in.readString();
        shareUrl = in.readString();
        description = in.readString();
        author = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A missing author gives an empty string rather than null, as getDescription does.
     */
    public String getAuthor() {
        return (author != null) ?  author : "";
    }

    public String getDescription() {
        return (description != null) ? description : "";
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format that the private constructor expects.
        parcel.writeString(id);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(url);
        parcel.writeString(shareUrl);
        parcel.writeString(description);
        parcel.writeString(author);
    }

    /**
     * Rebuilds an item through the private constructor when GalleryCategory reads its item array.
     */
    public static final Parcelable.Creator<GalleryCategoryItem> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GalleryCategoryItem(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new GalleryCategoryItem[i];
        }
    };
}
