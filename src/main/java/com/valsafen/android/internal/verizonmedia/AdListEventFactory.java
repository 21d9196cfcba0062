package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Factory of ad list events: the event types hand it the target as a VerizonMediaAdListInternal,
 * and the event is built from it as the VerizonMediaAdList it is.
 */
public abstract class AdListEventFactory<E> implements EventFactory<E, VerizonMediaAdListInternal> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdListInternal> eventTarget, JSONObject eventJson, VerizonMediaAdListInternal contextObject) {
        return createEvent(javaScriptExecutor, (EventTarget<E, VerizonMediaAdList>) (EventTarget) eventTarget, eventJson, (VerizonMediaAdList) contextObject);
    }

    public abstract E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaAdList> eventTarget, JSONObject eventJson, VerizonMediaAdList contextObject);
}
