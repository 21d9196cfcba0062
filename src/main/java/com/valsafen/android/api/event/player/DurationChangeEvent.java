package com.valsafen.android.api.event.player;

public interface DurationChangeEvent extends PlayerEvent<DurationChangeEvent> {

    /**
     * The new duration in seconds.
     */
    double getDuration();
}
