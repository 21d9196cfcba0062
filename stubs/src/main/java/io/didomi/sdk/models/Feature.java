// Stand-in for the consent SDK's model io.didomi.sdk.models.Feature (not served by any registry).
package io.didomi.sdk.models;

import android.os.Parcel;

import io.didomi.sdk.AdditionalDataProcessing;

/**
 * A feature of the IAB vendor list: a data processing its vendors do without asking consent.
 */
public class Feature extends AdditionalDataProcessing {
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public Feature() {
    }

    Feature(Parcel in) {
        super(in);
    }
}
