/*
 * Builds ad break list events whose payload is a new ad break created from the event JSON text.
 * The list context only supplies the player event dispatcher for that ad break and does not itself
 * become the payload. FACTORY is the only entry point because the constructor is private, and
 * getAdBreak returns the ad break that FACTORY created.
 */
package com.valsafen.android.internal.event.verizonmedia;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaAdBreak;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.verizonmedia.AdBreakListEventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListContext;

import java.util.Date;

import org.json.JSONObject;

public class VerizonMediaAdBreakListEventImpl extends VerizonMediaEventBase<VerizonMediaAdBreakListEvent> implements VerizonMediaAdBreakListEvent {

    public static final AdBreakListEventFactory<VerizonMediaAdBreakListEvent> FACTORY = new AdBreakListEventFactory<VerizonMediaAdBreakListEvent>() {

        @Override
        public VerizonMediaAdBreakListEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                                        EventTarget<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListContext> eventTarget,
                                                        JSONObject eventJson,
                                                        VerizonMediaAdBreakListContext contextObject) {
            // The whole event JSON is serialized to text and handed to the ad break factory, not
            // just a nested field. It goes together with the context's player event dispatcher, so
            // a null context throws here before any event is built.
            VerizonMediaAdBreakImpl adBreak = VerizonMediaAdBreakFactory.createVerizonMediaAdBreak(contextObject.getPlayerEventDispatcher(), eventJson.toString());
            return new VerizonMediaAdBreakListEventImpl(eventTarget, DateStringParser.extractEventDate(eventJson), adBreak);
        }
    };

    /**
     * Set once in the constructor and returned unchanged by getAdBreak.
     */
    private VerizonMediaAdBreakImpl adBreak;

    private VerizonMediaAdBreakListEventImpl(final EventType<VerizonMediaAdBreakListEvent> type,
                                             final Date timeStamp,
                                             final VerizonMediaAdBreakImpl adBreak) {
        super(type, timeStamp);
        this.adBreak = adBreak;
    }

    @NonNull
    @Override
    public VerizonMediaAdBreak getAdBreak() {
        return adBreak;
    }
}
