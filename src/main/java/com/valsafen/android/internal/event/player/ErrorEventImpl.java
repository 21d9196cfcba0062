/*
 * Wraps the script's error event. FACTORY reads the date and the "error" string from the event
 * JSON and passes both to the private constructor. The constructor stores the string and wraps it
 * in an ErrorObject, so both getters expose the same message.
 */
package com.valsafen.android.internal.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.ErrorObject;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

import java.util.Date;

/**
 * Error event; the script's "error" field is the message of both getError and the error object.
 */
public class ErrorEventImpl extends BaseEvent<ErrorEvent> implements ErrorEvent {

    public static final EventFactory<ErrorEvent, Object> FACTORY = new EventFactory<ErrorEvent, Object>() {
        @Override
        public ErrorEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<ErrorEvent, Object> eventTarget, JSONObject eventJson, Object contextObject) {
            // A single read of "error" feeds both fields. getError and getErrorObject therefore
            // can never disagree about the message.
            return new ErrorEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), new JsonObjectWrapper(eventJson).getString("error"));
        }
    };

    private final String error;
    /**
     * Built once in the constructor. Every getErrorObject call returns this same instance, not a
     * fresh wrapper.
     */
    private final ErrorObject errorObject;

    private ErrorEventImpl(EventType<ErrorEvent> type, Date date, String error) {
        super(type, date);
        this.error = error;
        this.errorObject = new ErrorObject(error);
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public ErrorObject getErrorObject() {
        return errorObject;
    }
}
