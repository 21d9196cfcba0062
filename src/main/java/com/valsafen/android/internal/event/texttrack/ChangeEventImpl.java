/*
 * Models a change event on a text track, which carries only the affected track and no cue. FACTORY
 * builds it from a JSON lite event, reading nothing from the payload but the event date. create()
 * builds one locally with the CHANGE type and the current time. Both routes go through the private
 * constructor, so the track is fixed once the event exists.
 */
package com.valsafen.android.internal.event.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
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

public class ChangeEventImpl extends TrackEventImpl<ChangeEvent> implements ChangeEvent {

    /**
     * Public constant holding the dotted name of the JavaScript processor for text track change
     * events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ChangeEvent_processor";

    public static final EventFactory<ChangeEvent, TextTrackImpl> FACTORY = new EventFactory<ChangeEvent, TextTrackImpl>() {
        @Override
        public ChangeEvent createEvent(JavaScriptExecutor jsExecutor,
                                       EventTarget<ChangeEvent, TextTrackImpl> emitter,
                                       JSONObject liteEvent,
                                       TextTrackImpl track) {

            // Only the event date is taken from the lite event; the track handed in by the caller
            // becomes the event's track as is.
            return new ChangeEventImpl(emitter, EventUtils.extractEventDate(liteEvent), track);
        }
    };

    private final TextTrack track;

    public static ChangeEvent create(TextTrack track) {
        // Stamps the event with the current time. The return type is the ChangeEvent interface,
        // not the implementation class.
        return new ChangeEventImpl(TextTrackEventTypes.CHANGE, new Date(), track);
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @Override
    public String toString() {
        // Appends the track, then the base event's toString() output, inside the
        // "texttrack.ChangeEvent{ }" wrapper.
        return new StringBuilder()
            .append("texttrack.ChangeEvent{")
            .append("track=")
            .append(track)
            .append(super.toString())
            .append(" }")
            .toString();
    }

    /**
     * Private, so instances exist only through FACTORY or create().
     */
    private ChangeEventImpl(EventType<ChangeEvent> eventType, Date eventDate, TextTrack track) {
        super(eventType, eventDate);
        this.track = track;
    }
}
