/*
 * Mirrors the script's text track list. The base class handles adding, removing and changing
 * tracks, using the three event types returned here. This class names the script expression and
 * resolves each change event to one of its own tracks by uid. A change needs no work on the track
 * itself, so only the list's listeners react to it.
 */
package com.valsafen.android.internal.player.track.texttrack.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.texttrack.ChangeEventImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The player's text tracks, the script's "player.textTracks".
 */
public class TextTrackListImpl extends TrackListImpl<TextTrackImpl> implements TrackList<TextTrack> {

    /**
     * A change of the list names its track by the lite event's track uid.
     */
    public static final EventFactory<ChangeEvent, TextTrackListImpl> CHANGE_FACTORY = new EventFactory<ChangeEvent, TextTrackListImpl>() {
        @Override
        public ChangeEvent createEvent(JavaScriptExecutor jse, EventTarget<ChangeEvent, TextTrackListImpl> eventTarget, JSONObject jsonObject, TextTrackListImpl trackList) {
            // The shared change factory builds the event, but its track comes from this list: the
            // uid read from the lite event's JSON is looked up among the tracks held here. The
            // cast drops the target's generic types so that the target can be passed to that
            // factory.
            return ChangeEventImpl.FACTORY.createEvent(jse, (EventTarget) eventTarget, jsonObject,
                    trackList.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(jsonObject)));
        }
    };

    public TextTrackListImpl(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }

    @Override
    public String getJsRef() {
        // The script expression this list mirrors; it has to match the name the script side uses.
        return "player.textTracks";
    }

    @Override
    public EventType getAddTrackEventType() {
        // Tells the base class which script event adds a track; the next two methods name the
        // events for removing and changing one.
        return TextTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType getRemoveTrackEventType() {
        return TextTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType getTrackChangeEventType() {
        return TextTrackListEventTypes.CHANGE;
    }

    /**
     * A text track keeps no state that a change alters; the list's listeners are told of it.
     */
    @Override
    public void handleTrackChange(TextTrackImpl track, JsonObjectWrapper eventJson) {
    }

    @NonNull
    @Override
    public Iterator<TextTrackImpl> iterator() {
        // Iterates the base class's track list directly rather than a copy.
        return trackList.iterator();
    }
}
