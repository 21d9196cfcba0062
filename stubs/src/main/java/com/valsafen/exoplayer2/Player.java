// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
}
