package com.valsafen.android.api.cast;

/**
 * How the player joins a cast session: AUTO joins an existing one, DISABLED never casts.
 */
public enum CastStrategy {
    AUTO,
    DISABLED
}
