package unnamed;

import android.os.Parcel;

/**
 * Writes a value to a parcel and reads it back in the same order.
 */
public interface ParcelSerializer {
    void write(Object value, Parcel dest);

    Object read(Parcel source);
}
