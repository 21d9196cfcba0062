/*
 * Ad-list event type that binds an event name and factory to VerizonMediaAdListInternal targets,
 * passing everything to EventTarget.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListInternal;

/**
 * Event type for Verizon Media ad list events.
 */
public class VerizonMediaAdListEventTypeImpl<E extends VerizonMediaAdListEvent> extends EventTarget<E, VerizonMediaAdListInternal> {

    /**
     * Uses EventTarget's default dispatcher.
     */
    public VerizonMediaAdListEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdListInternal> eventFactory) {
        super(eventName, eventFactory);
    }

    /**
     * Also passes an explicit dispatcherId to EventTarget.
     */
    public VerizonMediaAdListEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdListInternal> eventFactory, final String dispatcherId) {
        super(eventName, eventFactory, dispatcherId);
    }
}
