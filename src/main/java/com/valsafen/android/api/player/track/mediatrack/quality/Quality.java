package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * One encoding of a media track.
 */
public interface Quality {

    int getUid();
}
