/*
 * Parcelable record of one analytics event (category, action, label and a long value), so that it
 * can travel in an Intent extra, as in ServiceAnalytics.enqueueEvent. writeToParcel and the
 * private Parcel constructor must keep the same field order, and CREATOR rebuilds instances on the
 * receiving side.
 */
package lu.elletec.newmedia.rtl.services;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AnalyticsEvent implements Parcelable {
    public String category;
    public String action;
    public String label;
    public long value;

    public AnalyticsEvent(final String category, final String action, final String label, final long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        // Example: category "audio", action "heartbeat", value 3 and label "x" give
        // "audio/heartbeat@3s: x".
        return category + "/" + action+ "@" + value + "s: " + label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor: three strings, then the long.
        dest.writeString(category);
        dest.writeString(action);
        dest.writeString(label);
        dest.writeLong(value);
    }

    private AnalyticsEvent(Parcel p) {
        category = p.readString();
        action = p.readString();
        label = p.readString();
        value = p.readLong();
    }

    public static final Creator<AnalyticsEvent> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AnalyticsEvent(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new AnalyticsEvent[size];
        }
    };
}
