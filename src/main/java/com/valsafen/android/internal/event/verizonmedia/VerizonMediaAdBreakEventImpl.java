/*
 * Builds ad break events from script event JSON through the shared FACTORY. The factory reads the
 * event date from the JSON and stores the ad break context object unchanged as the event's
 * payload. The constructor is private, so FACTORY is the only way to create an instance.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdBreakEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakEventImpl extends VerizonMediaEventBase<VerizonMediaAdBreakEvent> implements VerizonMediaAdBreakEvent {

    public static final AdBreakEventFactory<VerizonMediaAdBreakEvent> FACTORY = new AdBreakEventFactory<VerizonMediaAdBreakEvent>() {

        @Override
        public VerizonMediaAdBreakEvent createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<VerizonMediaAdBreakEvent, VerizonMediaAdBreakImpl> eventTarget, JSONObject eventJson, VerizonMediaAdBreakImpl contextObject) {
            // The event target is passed where the constructor expects the event type. The ad
            // break is the caller's context object and is not parsed from the JSON, and the script
            // executor argument is not used.
            return new VerizonMediaAdBreakEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), contextObject);
        }

    };

    private VerizonMediaAdBreakImpl adBreak;

    private VerizonMediaAdBreakEventImpl(final EventType<VerizonMediaAdBreakEvent> type,
                                         final Date timeStamp,
                                         final VerizonMediaAdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }

    @Override
    @NonNull
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }
}
