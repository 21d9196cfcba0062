package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;
import android.os.Parcelable;

import unnamed.Parcels;

/**
 * Example implementation of how to create a Bundler by implementing the {@link ArgsBundler}
 * interface using parceler, so you don't have to implement Parcable for your classes.
 */
public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        // The value is stored as the Parcelable returned by Parcels.wrap. get reverses this with
        // Parcels.unwrap.
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> V get(String key, Bundle bundle) {
        Parcelable parcel = bundle.getParcelable(key);
        // This cast is unchecked. A wrong V fails only where the caller uses the result.
        return (V) Parcels.unwrap(parcel);
    }
}
