package com.valsafen.android.api.event.player;

public interface PlayEvent extends PlayerEvent<PlayEvent> {

    /**
     * The playback position in seconds when the event fired.
     */
    double getCurrentTime();
}
