package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Factory of ad events: the event types hand it the target as a VerizonMediaAdInternal, and the
 * event is built from it as the VerizonMediaAdImpl it is.
 */
public abstract class AdEventFactory<E> implements EventFactory<E, VerizonMediaAdInternal> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdInternal> eventTarget, JSONObject eventJson, VerizonMediaAdInternal contextObject) {
        return createEvent(javaScriptExecutor, (EventTarget<E, VerizonMediaAdImpl>) (EventTarget) eventTarget, eventJson, (VerizonMediaAdImpl) contextObject);
    }

    public abstract E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdImpl> eventTarget, JSONObject eventJson, VerizonMediaAdImpl contextObject);
}
