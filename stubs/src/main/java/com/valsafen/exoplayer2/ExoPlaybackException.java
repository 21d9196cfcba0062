// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
