/*
 * Builds ping response events. FACTORY takes the nested "response" object from the event JSON and
 * keeps it as JSON text rather than binding it to a typed class, so getResponse hands callers the
 * serialized response. The event date comes from the outer JSON, and the context and executor
 * arguments are unused.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.ResponseEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaResponseContext;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaPingResponseEventImpl extends VerizonMediaSimpleEventBase<VerizonMediaPingResponseEvent> implements VerizonMediaPingResponseEvent {

    public static final ResponseEventFactory<VerizonMediaPingResponseEvent> FACTORY = new ResponseEventFactory<VerizonMediaPingResponseEvent>() {

        @Override
        public VerizonMediaPingResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                         EventTarget<VerizonMediaPingResponseEvent, VerizonMediaResponseContext> eventTarget,
                                                         JSONObject eventJson,
                                                         VerizonMediaResponseContext contextObject) {
            JsonObjectWrapper eventWrapper = new JsonObjectWrapper(eventJson);
            JSONObject preplayResponse = eventWrapper.getJSONObject("response");
            // The response object is turned back into text, so callers must parse it themselves.
            // For example, a nested object holding one field "a" with value 1 comes back as the
            // string {"a":1}.
            return new VerizonMediaPingResponseEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), preplayResponse.toString());
        }

    };

    /**
     * The response as JSON text; set once in the constructor.
     */
    private String response;

    private VerizonMediaPingResponseEventImpl(final EventType<VerizonMediaPingResponseEvent> type,
                                        final Date timeStamp,
                                        final String response) {
        super(type, timeStamp);
        this.response = response;
    }

    @NonNull
    @Override
    public String getResponse() {
        return response;
    }
}
