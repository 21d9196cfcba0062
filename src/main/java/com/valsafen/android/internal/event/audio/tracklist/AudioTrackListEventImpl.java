/*
 * Builds the audio track list's add, remove and change events, each from its own stateless
 * factory. All three read the event date the same way and differ only in how they obtain the
 * track: a new track built from the JSON, or a lookup in the list by uid. The list given as
 * context is the list the listeners were added to, and it supplies both the dispatcher and the
 * lookup.
 */
package com.valsafen.android.internal.event.audio.tracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.track.media.VideoTrackFactory;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * An audio track was added to, removed from or changed in the audio track list. As with video
 * tracks, an added track is built from the event's top-level fields, a removed one is found by
 * the uid of the event's "track", and a changed one by the lite event's track uid.
 */
public class AudioTrackListEventImpl extends AbstractTrackListEvent<AudioTrackListEvent, MediaTrack<AudioQuality>> implements AudioTrackListEvent {

    /**
     * Creates a fresh track object rather than looking one up. The whole event JSON, the list's
     * player event dispatcher and the list itself are handed to the track factory.
     */
    public static final EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> ADD_FACTORY = new EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>>() {
        @Override
        public AudioTrackListEvent createEvent(JavaScriptExecutor jse, EventTarget<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> eventTarget,
                                               JSONObject jsonObject, TrackListImpl<MediaTrackImpl<AudioQuality>> trackList) {
            return new AudioTrackListEventImpl(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    VideoTrackFactory.createAudioTrack(jse, trackList.getPlayerEventDispatcher(), trackList, new JsonObjectWrapper(jsonObject)));
        }
    };

    /**
     * Reads the uid nested in the event's "track" object. For example, {"track":{"uid":3}} looks
     * up track 3. The dispatcher builds every event before any processor runs, so this lookup
     * happens before a processor can drop the track from the list.
     */
    public static final EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> REMOVE_FACTORY = new EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>>() {
        @Override
        public AudioTrackListEvent createEvent(JavaScriptExecutor jse, EventTarget<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> eventTarget,
                                               JSONObject jsonObject, TrackListImpl<MediaTrackImpl<AudioQuality>> trackList) {
            return new AudioTrackListEventImpl(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    trackList.getMatchingTrack(new JsonObjectWrapper(new JsonObjectWrapper(jsonObject).getJSONObject("track")).getInt("uid")));
        }
    };

    /**
     * The uid comes from the lite event's track reference rather than from a nested "track"
     * object. The changed track must already be in the list.
     */
    public static final EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> CHANGE_FACTORY = new EventFactory<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>>() {
        @Override
        public AudioTrackListEvent createEvent(JavaScriptExecutor jse, EventTarget<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> eventTarget,
                                               JSONObject jsonObject, TrackListImpl<MediaTrackImpl<AudioQuality>> trackList) {
            return new AudioTrackListEventImpl(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    trackList.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(jsonObject)));
        }
    };

    /**
     * Private, so instances come only from the three factories.
     */
    private AudioTrackListEventImpl(EventType<AudioTrackListEvent> type, Date date, MediaTrack<AudioQuality> track) {
        super(type, date, track);
    }

    @Override
    public String toString() {
        // The base text supplies the track, type and date.
        return "audio.list.TrackListEvent{ " + super.toString() + " }";
    }
}
