package com.valsafen.android.api.player.track;

/**
 * The tracks of one kind that the player holds, in the order the script added them.
 */
public interface TrackList<T extends Track> {

    int length();

    T getItem(int index);
}
