/*
 * Enumerates the four cast availability states that the Chromecast client bridge tracks and
 * reports to script.
 */
package com.valsafen.android.internal.cast.media;

import unnamed.AlternateName;

public enum BridgeState {
    @AlternateName("unavailable")
    UNAVAILABLE,
    @AlternateName("available")
    AVAILABLE,
    @AlternateName("connecting")
    CONNECTING,
    @AlternateName("connected")
    CONNECTED;
}
