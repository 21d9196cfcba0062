package com.valsafen.android.api.message;

/**
 * Receives the messages that the player page posts under one context name.
 */
public interface MessageListener {

    void handleMessage(String message);
}
