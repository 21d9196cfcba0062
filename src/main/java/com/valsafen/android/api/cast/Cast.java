package com.valsafen.android.api.cast;

/**
 * Casting of the player's content to another device.
 */
public interface Cast {

    /**
     * True while a cast session is connected.
     */
    boolean isCasting();
}
