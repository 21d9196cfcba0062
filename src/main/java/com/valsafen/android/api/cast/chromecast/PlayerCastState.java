package com.valsafen.android.api.cast.chromecast;

import java.util.Locale;

/**
 * The player's Chromecast state, as the page reports it ("unavailable", "available",
 * "connecting", "connected").
 */
public enum PlayerCastState {
    UNAVAILABLE,
    AVAILABLE,
    CONNECTING,
    CONNECTED;

    /**
     * Null for a name that is none of the states.
     */
    public static PlayerCastState from(String name) {
        for (PlayerCastState state : values()) {
            if (state.name().equals(String.valueOf(name).toUpperCase(Locale.ROOT))) {
                return state;
            }
        }
        return null;
    }
}
