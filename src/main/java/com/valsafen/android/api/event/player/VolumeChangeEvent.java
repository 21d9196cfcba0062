package com.valsafen.android.api.event.player;

public interface VolumeChangeEvent extends PlayerEvent<VolumeChangeEvent> {

    /**
     * The new volume, from 0 to 1.
     */
    double getVolume();
}
