/*
 * Models an enter-cue event, which carries the cue but keeps no reference to its track. FACTORY
 * rebuilds the cue from a JSON lite event, using the track's event dispatcher and type, then takes
 * the event date from the payload. create() wraps a cue the caller already has, using the ENTERCUE
 * type and the current time. Both paths end in the private constructor.
 */
package com.valsafen.android.internal.event.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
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

public class EnterCueEventImpl extends TrackEventImpl<EnterCueEvent> implements EnterCueEvent {

    /**
     * Public constant holding the dotted name of the JavaScript processor for enter-cue events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_EnterCueEvent_processor";

    public static final EventFactory<EnterCueEvent, TextTrackImpl> FACTORY = new EventFactory<EnterCueEvent, TextTrackImpl>() {

        @Override
        public EnterCueEvent createEvent(JavaScriptExecutor jsExecutor,
                                         EventTarget<EnterCueEvent, TextTrackImpl> emitter,
                                         JSONObject liteEvent,
                                         TextTrackImpl track) {

            // The track is needed only here, for its dispatcher and type. The cue's JavaScript
            // object reference and its "cue" JSON object come from the lite event.
            TextTrackCue cue = TextTrackCueFactory.createTextTrackCue(track.getPlayerEventDispatcher(),
                    LiteEventUtils.extractJsCueObjectRef(liteEvent),
                    LiteEventUtils.extractJSONObjectFromLiteData(liteEvent, "cue"), track.getType());

            // The track is not passed on, so the finished event holds the cue and the payload's
            // date only.
            return new EnterCueEventImpl(emitter, EventUtils.extractEventDate(liteEvent), cue);
        }
    };

    private TextTrackCue cue;

    public static EnterCueEventImpl create(TextTrackCue cue) {
        // Uses the ENTERCUE type and stamps the event with the time of this call.
        return new EnterCueEventImpl(TextTrackEventTypes.ENTERCUE, new Date(), cue);
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the cue, then the base event's toString() text.
        return new StringBuilder()
                .append("texttrack.EnterCueEvent{")
                .append("cue=")
                .append(cue)
                .append(super.toString())
                .append(" }")
                .toString();
    }

    /**
     * Private, so instances come from FACTORY or create() only.
     */
    private EnterCueEventImpl(EventType<EnterCueEvent> eventType, Date eventDate, TextTrackCue cue) {
        super(eventType, eventDate);
        this.cue = cue;
    }

}
