/*
 * Mirrors a script text track. The cue list starts empty and changes only through the two
 * processors that registerEventProcessors adds to the player's dispatcher, keyed to this track.
 * Callers read the cues through a live view from getCues, and reset removes what is keyed to this
 * track.
 */
package com.valsafen.android.internal.player.track.texttrack;

import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.track.TrackImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Java mirror of a text track. Its cue list follows the script's addcue and removecue events once
 * the track is in a list.
 */
public class TextTrackImpl extends TrackImpl<TextTrackImpl> implements TextTrack {

    private final String type;
    /**
     * Grows on addcue and shrinks on removecue, in order of arrival.
     */
    private final List<TextTrackCue> cues = new ArrayList<>();

    public TextTrackImpl(JavaScriptExecutor javaScript, String jsObjectRef, EventDispatcher playerEventDispatcher, String kind, String id, int uid, String label, String language, String type) {
        super(javaScript, jsObjectRef, playerEventDispatcher, kind, id, uid, label, language);
        this.type = type;
    }

    /**
     * The format of the track's cues as the script names it, e.g. "webvtt" or "id3".
     */
    public String getType() {
        return type;
    }

    @Override
    public SimpleList<TextTrackCue> getCues() {
        // A live view, not a copy: length and getItem read the current list on each call. An index
        // taken before a removecue can therefore fall out of range and make get throw.
        return new SimpleList<TextTrackCue>() {
            @Override
            public int length() {
                return cues.size();
            }

            @Override
            public TextTrackCue getItem(int index) {
                return cues.get(index);
            }
        };
    }

    @Override
    public void registerEventProcessors() {
        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.ADDCUE, new EventProcessor<AddCueEvent>() {
            @Override
            public void handle(AddCueEvent event, JsonObjectWrapper eventJson) {
                // Adds without checking for duplicates, so a repeated addcue for the same cue
                // leaves two entries.
                cues.add(event.getCue());
            }
        });
        playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.REMOVECUE, new EventProcessor<RemoveCueEvent>() {
            @Override
            public void handle(RemoveCueEvent event, JsonObjectWrapper eventJson) {
                // List.remove matches by equals. Cue mirrors compare by script reference, so the
                // new mirror in the remove event finds the one stored at add time even though it
                // is a different object. Only the first match is dropped.
                cues.remove(event.getCue());
            }
        });
    }

    /**
     * Removes every listener and processor keyed to this track.
     */
    @Override
    public void reset() {
        // The cue list is left as it is, so a reset track still reports its old cues.
        playerEventDispatcher.removeAllEventListeners(this);
    }

    @Override
    public TextTrackImpl getEventTarget() {
        return this;
    }

    @Override
    public String toString() {
        // Embeds the whole cue list, so the string grows with the number of cues.
        return "TextTrack{type='" + type + "', cues=" + cues + ", " + super.toString() + "}";
    }
}
