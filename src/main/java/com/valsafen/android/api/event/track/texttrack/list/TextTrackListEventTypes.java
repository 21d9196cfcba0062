/*
 * Turns the text track list's events into public EventType constants in a registry typed to
 * TextTrackListImpl. Add and remove share their processors with the video list, while change
 * reuses the text track's ChangeEvent type and processor.
 */
package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.texttrack.ChangeEventImpl;
import com.valsafen.android.internal.event.texttrack.list.TextAddTrackEvent;
import com.valsafen.android.internal.event.texttrack.list.TextRemoveTrackEvent;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;

/**
 * Static registry for the event types of the text track list. Each name is the one the player's
 * script emits.
 */
public class TextTrackListEventTypes {

    /**
     * Declared above the constants because static fields initialise in text order; placed below
     * them, it would still be null when register is called.
     */
    private static final EventTypeRegistry<TrackListEvent, TextTrackListImpl> registry = new EventTypeRegistry<>();

    /**
     * Unlike the single-track constants, this factory comes from a list-specific class,
     * TextAddTrackEvent; the processor is the one the video list uses.
     */
    public static final EventType<AddTrackEvent> ADDTRACK = registry.register(new EventTarget<>("addtrack", TextAddTrackEvent.FACTORY, AbstractTrackListEvent.JS_ADD_TRACK_PROCESSOR_FUNC));
    /**
     * Pairs TextRemoveTrackEvent's factory with the same AbstractTrackListEvent remove processor
     * that the video list uses.
     */
    public static final EventType<RemoveTrackEvent> REMOVETRACK = registry.register(new EventTarget<>("removetrack", TextRemoveTrackEvent.FACTORY, AbstractTrackListEvent.JS_REMOVE_TRACK_PROCESSOR_FUNC));
    /**
     * A track of the list changed; the event names it.
     */
    public static final EventType<ChangeEvent> CHANGE = registry.register(new EventTarget<>("change", TextTrackListImpl.CHANGE_FACTORY, ChangeEventImpl.JS_PROCESSOR_FUNC));
}
