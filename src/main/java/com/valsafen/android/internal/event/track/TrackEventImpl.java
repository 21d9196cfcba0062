package com.valsafen.android.internal.event.track;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

/**
 * Base of the events that a track emits.
 */
public abstract class TrackEventImpl<E> extends BaseEvent<E> {

    public TrackEventImpl(EventType<E> type, Date date) {
        super(type, date);
    }
}
