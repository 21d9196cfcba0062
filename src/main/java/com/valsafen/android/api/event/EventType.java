package com.valsafen.android.api.event;

/**
 * Identifies one kind of event by the name the player's script uses for it, e.g. "play".
 */
public interface EventType<E> {

    String getName();
}
