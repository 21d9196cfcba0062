package com.valsafen.android.api.util;

/**
 * A read-only list.
 */
public interface SimpleList<T> {

    int length();

    T getItem(int index);
}
