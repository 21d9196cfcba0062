package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Factory of the module's response events: the event types hand it the target as a
 * VerizonMediaInternal, and the event is built from it as the VerizonMediaResponseContext it is.
 */
public abstract class ResponseEventFactory<E> implements EventFactory<E, VerizonMediaInternal> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaInternal> eventTarget, JSONObject eventJson, VerizonMediaInternal contextObject) {
        return createEvent(javaScriptExecutor, (EventTarget<E, VerizonMediaResponseContext>) (EventTarget) eventTarget, eventJson, (VerizonMediaResponseContext) contextObject);
    }

    public abstract E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, VerizonMediaResponseContext> eventTarget, JSONObject eventJson, VerizonMediaResponseContext contextObject);
}
