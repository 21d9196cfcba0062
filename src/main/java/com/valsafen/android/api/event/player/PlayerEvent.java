package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.Event;

/**
 * Base of the events that the player itself emits.
 */
public interface PlayerEvent<E> extends Event<E> {
}
