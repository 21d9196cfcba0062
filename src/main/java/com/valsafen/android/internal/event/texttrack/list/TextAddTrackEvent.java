/*
 * Turns the script's add-track message into an event that carries a newly built TextTrackImpl.
 * FACTORY wraps the event JSON once and builds the track from four things: the executor, a
 * reference that VideoTrackFactory.trackRef derives from the list and the JSON, the list's player
 * event dispatcher, and the track fields. It then stamps the event with the date from the same
 * JSON. The list passed to FACTORY is the source of both the reference and the dispatcher, so it
 * must not be null.
 */
package com.valsafen.android.internal.event.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.track.media.VideoTrackFactory;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * A text track was added to the text track list. The track is built from the event's top-level
 * fields: "id", "kind", "label", "language", "uid" and "type".
 */
public class TextAddTrackEvent extends AbstractTrackListEvent<AddTrackEvent, TextTrack> implements AddTrackEvent {

    public static final EventFactory<AddTrackEvent, TextTrackListImpl> FACTORY = new EventFactory<AddTrackEvent, TextTrackListImpl>() {
        @Override
        public AddTrackEvent createEvent(JavaScriptExecutor jse, EventTarget<AddTrackEvent, TextTrackListImpl> eventTarget, JSONObject jsonObject, TextTrackListImpl trackList) {
            // One wrapper serves both the trackRef call and every field read. The fields are read
            // from the top level of the event JSON, unlike the remove event, which looks inside a
            // nested "track" object.
            JsonObjectWrapper track = new JsonObjectWrapper(jsonObject);
            // Note the argument order: kind comes before id, and uid is read as an int between id
            // and label. The order must match TextTrackImpl's constructor, or the values will land
            // in the wrong fields.
            return new TextAddTrackEvent(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    new TextTrackImpl(jse, VideoTrackFactory.trackRef(trackList, track), trackList.getPlayerEventDispatcher(), track.getString("kind"),
                            track.getString("id"), track.getInt("uid"), track.getString("label"), track.getString("language"), track.getString("type")));
        }
    };

    private TextAddTrackEvent(EventType<AddTrackEvent> type, Date date, TextTrack track) {
        super(type, date, track);
    }

    @Override
    public String toString() {
        // The prefix marks this as the text-track variant of AddTrackEvent, which the interface
        // name alone does not show.
        return "texttrack.list.AddTrackEvent{ " + super.toString() + " }";
    }
}
