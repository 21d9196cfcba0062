package com.valsafen.android.api.event;

import java.util.Date;

/**
 * An event that a player, track or list emits. E is the event's own interface, so getType gives
 * the type it was registered under.
 */
public interface Event<E> {

    EventType<E> getType();

    Date getDate();
}
