/*
 * Models the event raised when a cue is added to a text track, carrying both the track and the
 * added cue. Instances come from two paths. FACTORY turns a JSON lite event into an event: it
 * builds the cue through TextTrackCueFactory and reads the event time from the payload. The static
 * create() method builds one locally, stamped with the current time. Both paths end in the private
 * constructor, which sets the track once and for all.
 */
package com.valsafen.android.internal.event.texttrack;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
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

public class AddCueEventImpl extends TrackEventImpl<AddCueEvent> implements AddCueEvent {

    public static final EventFactory<AddCueEvent, TextTrackImpl> FACTORY = new EventFactory<AddCueEvent, TextTrackImpl>() {

        @Override
        public AddCueEvent createEvent(JavaScriptExecutor javaScriptExecutor,
                                       EventTarget<AddCueEvent, TextTrackImpl> emitter,
                                       JSONObject liteEvent,
                                       TextTrackImpl track) {

            // The cue is rebuilt on this side from the lite event's JavaScript cue reference and
            // its "cue" JSON object, together with the track's event dispatcher and track type.
            TextTrackCue cue = TextTrackCueFactory.createTextTrackCue(track.getPlayerEventDispatcher(),
                    LiteEventUtils.extractJsCueObjectRef(liteEvent),
                    LiteEventUtils.extractJSONObjectFromLiteData(liteEvent, "cue"), track.getType());

            // The date comes from the lite event itself, so the event keeps the time recorded in
            // the payload rather than the time of conversion.
            return new AddCueEventImpl(emitter,
                                       EventUtils.extractEventDate(liteEvent),
                                       track, cue);
        }
    };

    private final TextTrack track;
    private TextTrackCue cue;

    /**
     * Uses the ADDCUE type and stamps the event with new Date() at call time, unlike FACTORY,
     * which takes its date from the lite event.
     */
    public static AddCueEventImpl create(TextTrack track, TextTrackCue cue) {
        return new AddCueEventImpl(TextTrackEventTypes.ADDCUE, new Date(), track, cue);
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
        // The text holds the track and then the base event's own toString() output; the cue is not
        // printed.
        return new StringBuilder()
                .append("texttrack.AddCueEvent{")
                .append("track=")
                .append(track)
                .append(super.toString())
                .append(" }")
                .toString();
    }

    /**
     * Private, so every instance comes from FACTORY or create().
     */
    private AddCueEventImpl(EventType<AddCueEvent> eventType, Date eventDate, TextTrack track, TextTrackCue cue) {
        super(eventType, eventDate);
        this.track = track;
        this.cue = cue;
    }
}
