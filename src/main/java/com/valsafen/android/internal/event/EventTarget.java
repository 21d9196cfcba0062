package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * An event type: its script name, the factory that builds its events, and optionally the script
 * function that reduces the script's event to the JSON posted to Java.
 */
public class EventTarget<E, C> implements EventType<E> {

    private final String name;
    private final EventFactory<E, C> factory;
    private final String jsProcessorFunc;

    public EventTarget(String name, EventFactory<E, C> factory) {
        this(name, factory, null);
    }

    public EventTarget(String name, EventFactory<E, C> factory, String jsProcessorFunc) {
        this.name = name;
        this.factory = factory;
        this.jsProcessorFunc = jsProcessorFunc;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Null when the script's event is posted as it is.
     */
    public String getJsProcessorFunc() {
        return jsProcessorFunc;
    }

    /**
     * The context is the object the listeners were added to; it must be of the factory's type C.
     */
    @SuppressWarnings("unchecked")
    public E createEvent(JavaScriptExecutor javaScriptExecutor, JSONObject eventJson, Object context) {
        return factory.createEvent(javaScriptExecutor, this, eventJson, (C) context);
    }

    @Override
    public String toString() {
        return name;
    }
}
