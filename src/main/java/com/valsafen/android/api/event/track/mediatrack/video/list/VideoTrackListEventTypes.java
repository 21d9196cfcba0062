/*
 * Turns the three video track list events into public EventType constants. Each constant passes an
 * EventTarget, built from a name, a FACTORY and a processor function, to one shared registry and
 * keeps the EventType that register returns.
 */
package com.valsafen.android.api.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.event.video.tracklist.VideoAddTrackEvent;
import com.valsafen.android.internal.event.video.tracklist.VideoRemoveTrackEvent;
import com.valsafen.android.internal.event.video.tracklist.VideoTrackListChangeEvent;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

/**
 * Static registry for the event types of the video track list. Each name is the one the player's
 * script emits.
 */
public class VideoTrackListEventTypes {

    /**
     * Declared above the constants because static fields initialise in text order; placed below
     * them, it would still be null when their initialisers call register, and class loading would
     * fail.
     */
    private static final EventTypeRegistry<TrackListEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> registry = new EventTypeRegistry<>();

    /**
     * The add and remove processors come from AbstractTrackListEvent and are shared with the text
     * track list's ADDTRACK and REMOVETRACK.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = registry.register(new EventTarget<>("addtrack", VideoAddTrackEvent.FACTORY, AbstractTrackListEvent.JS_ADD_TRACK_PROCESSOR_FUNC));
    public static final EventType<RemoveTrackEvent> REMOVETRACK = registry.register(new EventTarget<>("removetrack", VideoRemoveTrackEvent.FACTORY, AbstractTrackListEvent.JS_REMOVE_TRACK_PROCESSOR_FUNC));
    /**
     * Unlike add and remove, "change" takes its processor from its own event class, not from
     * AbstractTrackListEvent.
     */
    public static final EventType<TrackListChangeEvent> TRACKLISTCHANGE = registry.register(new EventTarget<>("change", VideoTrackListChangeEvent.FACTORY, VideoTrackListChangeEvent.JS_PROCESSOR_FUNC));
}
