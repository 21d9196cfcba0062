/*
 * Parcelable data holder for a footer entry: a numeric id, a title, an icon URL and an action URL,
 * exposed through read-only getters. Its only constructor rebuilds it from a Parcel, so
 * writeToParcel and that constructor must keep the same field order.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

public class FooterItem implements Parcelable {
    //region POJO
    @AlternateName("id")
    private int id;
    @AlternateName("title")
    private String title;
    @AlternateName("icon")
    private String imageUrl;
    @AlternateName("url")
    private String actionUrl;

    //endregion

    public String getActionUrl() {
        return actionUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

//region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is id, title, imageUrl, actionUrl, and the Parcel constructor reads them back
        // in exactly this order, so adding or moving a field means changing both.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.actionUrl);
    }

    private FooterItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.actionUrl = in.readString();
    }

    public static final Creator<FooterItem> CREATOR = new Creator<FooterItem>() {
        @Override
        public FooterItem createFromParcel(Parcel source) {
            return new FooterItem(source);
        }

        @Override
        public FooterItem[] newArray(int size) {
            return new FooterItem[size];
        }
    };

    //endregion
}
