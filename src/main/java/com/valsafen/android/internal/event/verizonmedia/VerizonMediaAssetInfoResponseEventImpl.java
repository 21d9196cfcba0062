/*
 * Turns an asset info response event from script JSON into a typed event. FACTORY takes the nested
 * "response" object from the event JSON, binds it through JsonConverter to the response
 * implementation class, and stores the result with the event date. The event target serves as the
 * event type, and the response context and executor arguments are unused. getResponse returns the
 * bound object unchanged.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.ResponseEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaResponseContext;
import com.valsafen.android.internal.verizonmedia.preplay.VerizonMediaAssetInfoResponseImpl;

import java.util.Date;

import org.json.JSONObject;

/**
 * Asset info response event. The payload is the "response" object parsed into a VerizonMediaAssetInfoResponseImpl.
 */
public class VerizonMediaAssetInfoResponseEventImpl extends VerizonMediaSimpleEventBase<VerizonMediaAssetInfoResponseEvent> implements VerizonMediaAssetInfoResponseEvent {

    /**
     * The factory object holds no fields and is shared. Because the constructor is private, every
     * instance of this event is built here and its payload has gone through the JSON binding
     * below.
     */
    public static final ResponseEventFactory<VerizonMediaAssetInfoResponseEvent> FACTORY = new ResponseEventFactory<VerizonMediaAssetInfoResponseEvent>() {

        @Override
        public VerizonMediaAssetInfoResponseEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                              EventTarget<VerizonMediaAssetInfoResponseEvent, VerizonMediaResponseContext> eventTarget,
                                                              JSONObject eventJson,
                                                              VerizonMediaResponseContext contextObject) {
            JsonObjectWrapper eventWrapper = new JsonObjectWrapper(eventJson);
            // The nested object is turned back into JSON text so JsonConverter can bind it to
            // VerizonMediaAssetInfoResponseImpl. The getter exposes that result as a VerizonMediaAssetInfoResponse.
            VerizonMediaAssetInfoResponseImpl preplayResponse = JsonConverter.fromJson(eventWrapper.getJSONObject("response").toString(), VerizonMediaAssetInfoResponseImpl.class);
            // The date comes from the outer event JSON, so no field of the nested response object
            // affects the event's timestamp.
            return new VerizonMediaAssetInfoResponseEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), preplayResponse);
        }

    };

    /**
     * Holds whatever JsonConverter returned for the nested object; set once in the constructor.
     */
    private VerizonMediaAssetInfoResponseImpl response;

    private VerizonMediaAssetInfoResponseEventImpl(final EventType<VerizonMediaAssetInfoResponseEvent> type,
                                        final Date timeStamp,
                                        final VerizonMediaAssetInfoResponseImpl response) {
        super(type, timeStamp);
        this.response = response;
    }

    @NonNull
    @Override
    public VerizonMediaAssetInfoResponse getResponse() {
        return response;
    }
}
