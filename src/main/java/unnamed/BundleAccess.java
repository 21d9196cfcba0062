package unnamed;

import android.os.Parcelable;

/**
 * Reads and writes values of a bundle by key.
 */
public interface BundleAccess {
    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    Object getBundle();

    void putLong(String key, Long value);

    void setBundle(Parcelable parcelable);

    Integer getInt(String key);

    Long getLong(String key);

    String getString(String key);

    boolean containsKey(String key);
}
