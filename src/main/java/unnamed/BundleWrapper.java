/*
 * Adapts an Android Bundle to BundleAccess. The getters and putters forward to the wrapped bundle,
 * getBundle exposes it, and setBundle swaps in another one; the no-argument constructor starts
 * from an empty Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleWrapper implements BundleAccess {
    public Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleWrapper() {
        this.bundle = new Bundle();
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public Object getBundle() {
        return bundle;
    }

    @Override
    public void putLong(String key, Long value) {
        // Unboxing the Long throws NullPointerException when value is null.
        bundle.putLong(key, value);
    }

    @Override
    public void setBundle(Parcelable parcelable) {
        // A Parcelable that is not a Bundle throws ClassCastException here.
        this.bundle = (Bundle) parcelable;
    }

    @Override
    public Integer getInt(String key) {
        // Bundle.getInt returns 0 for a missing key, so the boxed result is never null; getLong
        // behaves the same way.
        return bundle.getInt(key);
    }

    @Override
    public Long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }
}
