/*
 * Single-ad event type that binds an event name and factory to VerizonMediaAdInternal targets,
 * passing everything to EventTarget.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdInternal;

/**
 * Event type for Verizon Media ad events.
 */
public class VerizonMediaAdEventTypeImpl<E extends VerizonMediaAdEvent> extends EventTarget<E, VerizonMediaAdInternal> {

    /**
     * Uses EventTarget's default dispatcher.
     */
    public VerizonMediaAdEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdInternal> eventFactory) {
        super(eventName, eventFactory);
    }

    /**
     * Also passes an explicit dispatcherId to EventTarget.
     */
    public VerizonMediaAdEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaAdInternal> eventFactory, final String dispatcherId) {
        super(eventName, eventFactory, dispatcherId);
    }
}
