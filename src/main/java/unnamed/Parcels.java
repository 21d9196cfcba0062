package unnamed;

import android.os.Parcelable;

/**
 * Wraps fragment arguments for a bundle. The values handed in are Parcelable already, so they
 * pass through as they are.
 */
public final class Parcels {
    private Parcels() {
    }

    public static Parcelable wrap(Object value) {
        return (Parcelable) value;
    }

    public static Object unwrap(Parcelable parcel) {
        return parcel;
    }
}
