package com.valsafen.android.internal.event;

import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONObject;

/**
 * Builds the Java event from the JSON the script posted. C is the object the listeners were added
 * to (a player, track or list), handed in as context.
 */
public interface EventFactory<E, C> {

    E createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<E, C> eventTarget, JSONObject eventJson, C contextObject);
}
