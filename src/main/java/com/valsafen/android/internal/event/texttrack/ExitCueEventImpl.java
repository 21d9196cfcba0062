/*
 * Models an exit-cue event, holding the cue but no track reference. FACTORY turns a JSON lite
 * event into an event: the track's dispatcher and type, plus the lite event's cue reference and
 * cue JSON, go to TextTrackCueFactory. The event date is also read from the payload. create()
 * instead wraps an existing cue with the EXITCUE type and the current time. Both paths use the
 * private constructor.
 */
package com.valsafen.android.internal.event.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.TrackEventImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.util.EventUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;

import java.util.Date;

import org.json.JSONObject;

public class ExitCueEventImpl extends TrackEventImpl<ExitCueEvent> implements ExitCueEvent {

    /**
     * Public constant holding the dotted name of the JavaScript processor for exit-cue events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_ExitCueEvent_processor";

    public static final EventFactory<ExitCueEvent, TextTrackImpl> FACTORY = new EventFactory<ExitCueEvent, TextTrackImpl>() {

        @Override
        public ExitCueEvent createEvent(JavaScriptExecutor jsExecutor,
                                        EventTarget<ExitCueEvent, TextTrackImpl> emitter,
                                        JSONObject liteEvent,
                                        TextTrackImpl track) {

            // The cue object is built fresh from the lite event's "cue" data and JavaScript
            // reference, typed after the emitting track.
            TextTrackCue cue = TextTrackCueFactory.createTextTrackCue(track.getPlayerEventDispatcher(),
                    LiteEventUtils.extractJsCueObjectRef(liteEvent),
                    LiteEventUtils.extractJSONObjectFromLiteData(liteEvent, "cue"), track.getType());

            // Only the cue and the payload's date are kept; the track is dropped once the cue
            // exists.
            return new ExitCueEventImpl(emitter, EventUtils.extractEventDate(liteEvent), cue);
        }
    };

    private TextTrackCue cue;

    public static ExitCueEventImpl create(TextTrackCue cue) {
        // Uses the EXITCUE type and new Date(), so the time is when this method runs, not when the
        // cue was left.
        return new ExitCueEventImpl(TextTrackEventTypes.EXITCUE, new Date(), cue);
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the cue followed by the base event's toString() output.
        return new StringBuilder()
                .append("texttrack.ExitCueEvent{")
                .append("cue=")
                .append(cue)
                .append(super.toString())
                .append("} ")
                .toString();
    }

    /**
     * Private; FACTORY and create() are the only constructors callers can reach.
     */
    private ExitCueEventImpl(EventType<ExitCueEvent> eventType, Date eventDate, TextTrackCue cue) {
        super(eventType, eventDate);
        this.cue = cue;
    }

}
