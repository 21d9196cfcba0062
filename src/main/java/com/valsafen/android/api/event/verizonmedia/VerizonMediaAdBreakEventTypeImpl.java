/*
 * Ad-break event type that binds an event name and factory to VerizonMediaAdBreakInternal targets,
 * passing everything to EventTarget.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakInternal;

/**
 * Event type for Verizon Media ad break events.
 */
public class VerizonMediaAdBreakEventTypeImpl<E extends VerizonMediaAdBreakEvent> extends EventTarget<E, VerizonMediaAdBreakInternal> {

    /**
     * Uses EventTarget's default dispatcher.
     */
    public VerizonMediaAdBreakEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdBreakInternal> eventFactory) {
        super(eventName, eventFactory);
    }

    /**
     * Also passes an explicit dispatcherId to EventTarget.
     */
    public VerizonMediaAdBreakEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdBreakInternal> eventFactory, final String dispatcherId) {
        super(eventName, eventFactory, dispatcherId);
    }
}
