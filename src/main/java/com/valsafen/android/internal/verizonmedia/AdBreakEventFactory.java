package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Factory of ad break events: the event types hand it the target as a VerizonMediaAdBreakInternal,
 * and the event is built from it as the VerizonMediaAdBreakImpl it is.
 */
public abstract class AdBreakEventFactory<E> implements EventFactory<E, VerizonMediaAdBreakInternal> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdBreakInternal> eventTarget, JSONObject eventJson, VerizonMediaAdBreakInternal contextObject) {
        return createEvent(javaScriptExecutor, (EventTarget<E, VerizonMediaAdBreakImpl>) (EventTarget) eventTarget, eventJson, (VerizonMediaAdBreakImpl) contextObject);
    }

    public abstract E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdBreakImpl> eventTarget, JSONObject eventJson, VerizonMediaAdBreakImpl contextObject);
}
