// Stand-in for the consent SDK's model io.didomi.sdk.models.SpecialPurpose (not served by any registry).
package io.didomi.sdk.models;

import android.os.Parcel;

import io.didomi.sdk.AdditionalDataProcessing;

/**
 * A special purpose of the IAB vendor list: a data processing its vendors do without asking consent.
 */
public class SpecialPurpose extends AdditionalDataProcessing {
    public static final Creator<SpecialPurpose> CREATOR = new Creator<SpecialPurpose>() {
        @Override
        public SpecialPurpose createFromParcel(Parcel in) {
            return new SpecialPurpose(in);
        }

        @Override
        public SpecialPurpose[] newArray(int size) {
            return new SpecialPurpose[size];
        }
    };

    public SpecialPurpose() {
    }

    SpecialPurpose(Parcel in) {
        super(in);
    }
}
