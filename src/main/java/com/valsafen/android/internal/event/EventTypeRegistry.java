/*
 * Collects one family's event types keyed by name; register hands back its argument typed as a
 * public EventType, ready to store in a constant.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event types of one family, by name.
 */
public class EventTypeRegistry<E, C> {

    private final Map<String, EventTarget<? extends E, C>> types = new LinkedHashMap<>();

    public <T extends E> EventType<T> register(EventTarget<T, C> eventTarget) {
        // Registering a second type under an existing name replaces the first and keeps the
        // original insertion position.
        types.put(eventTarget.getName(), eventTarget);
        return eventTarget;
    }
}
