package com.valsafen.android.api.event.player;

public interface PauseEvent extends PlayerEvent<PauseEvent> {

    /**
     * The playback position in seconds when the event fired.
     */
    double getCurrentTime();
}
