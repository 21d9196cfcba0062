/*
 * Ad-break-list event type that binds an event name and factory to VerizonMediaAdBreakListInternal
 * targets, passing everything to EventTarget.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListInternal;

/**
 * Event type for Verizon Media ad break list events.
 */
public class VerizonMediaAdBreakListEventTypeImpl<E extends VerizonMediaAdBreakListEvent> extends EventTarget<E, VerizonMediaAdBreakListInternal> {

    /**
     * Uses EventTarget's default dispatcher.
     */
    public VerizonMediaAdBreakListEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdBreakListInternal> eventFactory) {
        super(eventName, eventFactory);
    }

    /**
     * Also passes an explicit dispatcherId; the list event types use this form.
     */
    public VerizonMediaAdBreakListEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdBreakListInternal> eventFactory, final String dispatcherId) {
        super(eventName, eventFactory, dispatcherId);
    }
}
