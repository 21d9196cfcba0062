package com.valsafen.android.api.player.track;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;

/**
 * The tracks of one kind that the player holds, in the order the script added them.
 */
public interface TrackList<T extends Track> {

    int length();

    T getItem(int index);

    <E extends TrackListEvent> void addEventListener(EventType<E> eventType, EventListener<? super E> eventListener);

    <E extends TrackListEvent> void removeEventListener(EventType<E> eventType, EventListener<? super E> eventListener);
}
