// Stand-in for the consent SDK's data processing models of the IAB vendor list (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.models;

import android.os.Parcel;

import io.didomi.sdk.h1;

/**
 * A special purpose or feature of the IAB vendor list (JSON keys as the field names): a data
 * processing that needs no consent, which the TV preferences list as additional data processing.
 */
public abstract class DataProcessing implements h1 {
    private String id;
    private String name = "";
    private String description = "";
    private String descriptionLegal = "";

    DataProcessing() {
    }

    DataProcessing(Parcel in) {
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
