package com.valsafen.android.api.player;

/**
 * Called once an asynchronous command has run.
 */
public interface DoneCallback {

    void handleResult();
}
