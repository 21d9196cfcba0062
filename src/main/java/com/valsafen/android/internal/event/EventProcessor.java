package com.valsafen.android.internal.event;

import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

/**
 * Internal handler of an event. Processors run before the listeners, so the state they update is
 * current when a listener reads it.
 */
public interface EventProcessor<E> {

    void handle(E event, JsonObjectWrapper eventJson);
}
