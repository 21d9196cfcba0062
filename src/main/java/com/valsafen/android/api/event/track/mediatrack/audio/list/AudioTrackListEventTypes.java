/*
 * Creates the audio track list's three event types once, at class load; unlike the track and
 * player types, each also passes a processor function from the track list event classes along with
 * the name and factory.
 */
package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.audio.tracklist.AudioTrackListEventImpl;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.event.video.tracklist.VideoTrackListChangeEvent;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

/**
 * Static registry for the event types of the audio track list. Each name is the one the player's
 * script emits.
 */
public class AudioTrackListEventTypes {

    /**
     * Typed for a TrackListImpl of audio MediaTrackImpl, and declared before the constants that
     * register into it.
     */
    private static final EventTypeRegistry<AudioTrackListEvent, TrackListImpl<MediaTrackImpl<AudioQuality>>> registry = new EventTypeRegistry<>();

    public static final EventType<AudioTrackListEvent> ADDTRACK = registry.register(new EventTarget<>("addtrack", AudioTrackListEventImpl.ADD_FACTORY, AbstractTrackListEvent.JS_ADD_TRACK_PROCESSOR_FUNC));
    public static final EventType<AudioTrackListEvent> REMOVETRACK = registry.register(new EventTarget<>("removetrack", AudioTrackListEventImpl.REMOVE_FACTORY, AbstractTrackListEvent.JS_REMOVE_TRACK_PROCESSOR_FUNC));
    /**
     * The "change" type takes the processor function of the video track list's change event, while
     * add and remove take the ones from AbstractTrackListEvent.
     */
    public static final EventType<AudioTrackListEvent> TRACKLISTCHANGE = registry.register(new EventTarget<>("change", AudioTrackListEventImpl.CHANGE_FACTORY, VideoTrackListChangeEvent.JS_PROCESSOR_FUNC));
}
