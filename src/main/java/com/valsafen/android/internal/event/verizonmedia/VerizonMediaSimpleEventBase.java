/*
 * Intermediate base for the response and ping events in this package. It only forwards the event
 * type and timestamp to the event base and adds nothing of its own.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;

import java.util.Date;

public abstract class VerizonMediaSimpleEventBase<E extends VerizonMediaEvent<E>> extends VerizonMediaEventBase<E> {
    public VerizonMediaSimpleEventBase(EventType<E> eventType, Date timeStamp) {
        super(eventType, timeStamp);
    }
}
