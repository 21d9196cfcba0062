/*
 * Models the event raised when a cue is removed from a text track, carrying both the track and the
 * removed cue. FACTORY converts a JSON lite event by rebuilding the cue through
 * TextTrackCueFactory, using the track's dispatcher and type, and by reading the event date from
 * the payload. create() builds one locally with the REMOVECUE type and the current time. The track
 * is final once set; both paths end in the private constructor.
 */
package com.valsafen.android.internal.event.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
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

public class RemoveCueEventImpl extends TrackEventImpl<RemoveCueEvent> implements RemoveCueEvent {

    /**
     * Public constant holding the dotted name of the JavaScript processor for remove-cue events.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.texttrack_RemoveCueEvent_processor";

    public static final EventFactory<RemoveCueEvent, TextTrackImpl> FACTORY = new EventFactory<RemoveCueEvent, TextTrackImpl>() {

        @Override
        public RemoveCueEvent createEvent(JavaScriptExecutor jsExecutor,
                                          EventTarget<RemoveCueEvent, TextTrackImpl> emitter,
                                          JSONObject liteEvent,
                                          TextTrackImpl track) {

            // Rebuilds the removed cue from the lite event's JavaScript cue reference and "cue"
            // JSON object, together with this track's event dispatcher and type.
            TextTrackCue cue = TextTrackCueFactory.createTextTrackCue(track.getPlayerEventDispatcher(),
                    LiteEventUtils.extractJsCueObjectRef(liteEvent),
                    LiteEventUtils.extractJSONObjectFromLiteData(liteEvent, "cue"), track.getType());

            // Unlike the enter and exit cue events, the track is kept here alongside the cue.
            return new RemoveCueEventImpl(emitter, EventUtils.extractEventDate(liteEvent), track, cue);
        }
    };

    private final TextTrack track;
    private TextTrackCue cue;

    public static RemoveCueEventImpl create(TextTrack track, TextTrackCue cue) {
        // Uses the REMOVECUE type and the current time; the caller supplies both the track and the
        // cue.
        return new RemoveCueEventImpl(TextTrackEventTypes.REMOVECUE, new Date(), track, cue);
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
        // The text holds the track and the base event's toString() output; the cue is left out.
        return new StringBuilder()
                .append("texttrack.RemoveCueEvent{")
                .append("track=")
                .append(track)
                .append(super.toString())
                .append(" }")
                .toString();
    }

    /**
     * Private, so instances come only from FACTORY or create().
     */
    private RemoveCueEventImpl(EventType<RemoveCueEvent> eventType, Date eventDate, TextTrack track, TextTrackCue cue) {
        super(eventType, eventDate);
        this.track = track;
        this.cue = cue;
    }

}
