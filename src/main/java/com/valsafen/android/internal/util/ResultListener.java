package com.valsafen.android.internal.util;

/**
 * Receives one result, such as a newly registered integration.
 */
public interface ResultListener<T> {

    void onResult(T result);
}
