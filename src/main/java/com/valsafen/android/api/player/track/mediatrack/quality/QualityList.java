package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A read-only list of qualities.
 */
public interface QualityList<Q extends Quality> extends Iterable<Q> {

    int length();

    Q getItem(int index);
}
