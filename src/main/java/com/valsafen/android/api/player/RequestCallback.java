package com.valsafen.android.api.player;

/**
 * Receives the value that an asynchronous request produced.
 */
public interface RequestCallback<T> {

    void handleResult(T result);
}
