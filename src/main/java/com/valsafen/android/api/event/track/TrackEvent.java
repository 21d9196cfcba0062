package com.valsafen.android.api.event.track;

import com.valsafen.android.api.event.Event;

/**
 * Base of the events that a track emits.
 */
public interface TrackEvent<E> extends Event<E> {
}
