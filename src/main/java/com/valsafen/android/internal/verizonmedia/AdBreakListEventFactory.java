package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Factory of ad break list events: the event types hand it the target as a
 * VerizonMediaAdBreakListInternal, and the event is built from it as the
 * VerizonMediaAdBreakListContext it is.
 */
public abstract class AdBreakListEventFactory<E> implements EventFactory<E, VerizonMediaAdBreakListInternal> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdBreakListInternal> eventTarget, JSONObject eventJson, VerizonMediaAdBreakListInternal contextObject) {
        return createEvent(javaScriptExecutor, (EventTarget<E, VerizonMediaAdBreakListContext>) (EventTarget) eventTarget, eventJson, (VerizonMediaAdBreakListContext) contextObject);
    }

    public abstract E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdBreakListContext> eventTarget, JSONObject eventJson, VerizonMediaAdBreakListContext contextObject);
}
