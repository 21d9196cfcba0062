/*
 * Turns the script's remove-track message into an event. The event carries the list's own
 * TextTrack object, looked up by uid, not a new track. FACTORY reads the date from the event JSON,
 * takes the uid from the nested "track" object, and asks the list for the matching track.
 */
package com.valsafen.android.internal.event.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * A text track was removed from the text track list; the list's track with the uid of the event's
 * "track" is the one.
 */
public class TextRemoveTrackEvent extends AbstractTrackListEvent<RemoveTrackEvent, TextTrack> implements RemoveTrackEvent {

    public static final EventFactory<RemoveTrackEvent, TextTrackListImpl> FACTORY = new EventFactory<RemoveTrackEvent, TextTrackListImpl>() {
        @Override
        public RemoveTrackEvent createEvent(JavaScriptExecutor jse, EventTarget<RemoveTrackEvent, TextTrackListImpl> eventTarget, JSONObject jsonObject, TextTrackListImpl trackList) {
            // The uid is nested, unlike the add event's top-level fields. For example, {"track":
            // {"uid": 3}} makes the list look up uid 3. Because the list's existing instance is
            // used, the event refers to the same object listeners already hold. What happens when
            // no track has that uid depends on getMatchingTrack.
            return new TextRemoveTrackEvent(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    trackList.getMatchingTrack(new JsonObjectWrapper(new JsonObjectWrapper(jsonObject).getJSONObject("track")).getInt("uid")));
        }
    };

    private TextRemoveTrackEvent(EventType<RemoveTrackEvent> type, Date date, TextTrack track) {
        super(type, date, track);
    }

    @Override
    public String toString() {
        // The prefix marks this as the text-track variant of RemoveTrackEvent.
        return "texttrack.list.RemoveTrackEvent{ " + super.toString() + " }";
    }
}
