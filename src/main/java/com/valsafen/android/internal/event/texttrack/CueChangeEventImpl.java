/*
 * Models a cue change event on a text track, carrying only the track it concerns. FACTORY converts
 * a JSON lite event by reading just its date and pairing it with the given track. create() builds
 * one locally with the CUECHANGE type and the current time. Both paths share the private
 * constructor, and the track field is final, so it cannot change after construction.
 */
package com.valsafen.android.internal.event.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.CueChangeEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.TrackEventImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.util.EventUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

public class CueChangeEventImpl extends TrackEventImpl<CueChangeEvent> implements CueChangeEvent {

    /**
     * Public constant holding the dotted name of the JavaScript processor for text track cue
     * change events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_CueChangeEvent_processor";

    public static final EventFactory<CueChangeEvent, TextTrackImpl> FACTORY = new EventFactory<CueChangeEvent, TextTrackImpl>() {
        @Override
        public CueChangeEvent createEvent(JavaScriptExecutor jsExecutor,
                                          EventTarget<CueChangeEvent, TextTrackImpl> emitter,
                                          JSONObject liteEvent,
                                          TextTrackImpl track) {

            // No cue data is read from the lite event; its date plus the caller's track make up
            // the whole event.
            return new CueChangeEventImpl(emitter, EventUtils.extractEventDate(liteEvent), track);
        }
    };

    private final TextTrack track;

    public static CueChangeEventImpl create(TextTrack track) {
        // Uses the CUECHANGE type and new Date(), so the time is the moment of this call.
        return new CueChangeEventImpl(TextTrackEventTypes.CUECHANGE, new Date(), track);
    }

    @Override
    public TextTrack getTextTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
        // Output is the track followed by the base event's toString() text.
        return new StringBuilder()
                .append("texttrack.CueChangeEvent{")
                .append("track=")
                .append(track)
                .append(super.toString())
                .append(" }")
                .toString();
    }

    /**
     * Private constructor; FACTORY and create() are the only ways in.
     */
    private CueChangeEventImpl(EventType<CueChangeEvent> eventType, Date eventDate, TextTrack track) {
        super(eventType, eventDate);
        this.track = track;
    }
}
