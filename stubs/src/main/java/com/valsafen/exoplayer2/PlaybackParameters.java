// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
