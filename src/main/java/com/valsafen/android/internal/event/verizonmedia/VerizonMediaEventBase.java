/*
 * Common base for these event classes. It adds no state or behaviour of its own and only passes
 * the event type and timestamp to the shared base event.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public abstract class VerizonMediaEventBase<E extends VerizonMediaEvent<E>> extends BaseEvent<E> implements VerizonMediaEvent<E> {

    public VerizonMediaEventBase(EventType<E> eventType, Date timeStamp) {
        super(eventType, timeStamp);
    }

}
