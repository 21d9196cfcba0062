/*
 * Holds the type and timestamp that every subclass factory passes up, and renders both as text
 * that subclasses append after their own fields.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.Date;

/**
 * Type and timestamp, common to all events.
 */
public abstract class BaseEvent<E> implements Event<E> {

    private final EventType<E> type;
    private final Date date;

    public BaseEvent(EventType<E> type, Date date) {
        this.type = type;
        this.date = date;
    }

    @Override
    public EventType<E> getType() {
        return type;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        // Subclass output reads, for example, "quality=..., type=..., date=...".
        return "type=" + type + ", date=" + date;
    }
}
