// Stand-in for the consent SDK's model io.didomi.sdk.AdditionalDataProcessing (not served by any registry).
package io.didomi.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A data processing that vendors do without asking consent (an IAB special purpose or feature),
 * with its texts or their keys (JSON keys as the field names). It travels to its sheet as a
 * fragment argument.
 */
public class AdditionalDataProcessing implements h1, Parcelable {
    public static final Creator<AdditionalDataProcessing> CREATOR = new Creator<AdditionalDataProcessing>() {
        @Override
        public AdditionalDataProcessing createFromParcel(Parcel in) {
            return new AdditionalDataProcessing(in);
        }

        @Override
        public AdditionalDataProcessing[] newArray(int size) {
            return new AdditionalDataProcessing[size];
        }
    };

    private String id;
    private String name = "";
    private String description = "";
    private String descriptionLegal = "";

    public AdditionalDataProcessing() {
    }

    protected AdditionalDataProcessing(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        descriptionLegal = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(description);
        out.writeString(descriptionLegal);
    }
}
