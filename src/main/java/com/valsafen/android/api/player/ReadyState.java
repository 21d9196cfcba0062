package com.valsafen.android.api.player;

/**
 * How much media the player holds; the ordinal is the script's readyState number (0 to 4).
 */
public enum ReadyState {
    HAVE_NOTHING,
    HAVE_METADATA,
    HAVE_CURRENT_DATA,
    HAVE_FUTURE_DATA,
    HAVE_ENOUGH_DATA
}
