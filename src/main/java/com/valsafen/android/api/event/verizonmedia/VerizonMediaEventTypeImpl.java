/*
 * General event type for VerizonMediaInternal targets, whose event class is bound to its own type,
 * passing everything to EventTarget.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.verizonmedia.VerizonMediaInternal;

/**
 * Event type for Verizon Media events.
 */
public class VerizonMediaEventTypeImpl<E extends VerizonMediaEvent<E>> extends EventTarget<E, VerizonMediaInternal> {

    /**
     * Uses EventTarget's default dispatcher.
     */
    public VerizonMediaEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaInternal> eventFactory) {
        super(eventName, eventFactory);
    }

    /**
     * Also passes an explicit dispatcherId to EventTarget.
     */
    public VerizonMediaEventTypeImpl(final String eventName, final EventFactory<E, VerizonMediaInternal> eventFactory, final String dispatcherId) {
        super(eventName, eventFactory, dispatcherId);
    }
}
