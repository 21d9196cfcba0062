/*
 * Turns the six events of a single text track into public EventType constants, each registered in
 * one registry typed to TextTrackImpl. Each EventTarget pairs a name with an Impl class's FACTORY
 * and, except for ADDCUE, that class's processor function.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.texttrack.AddCueEventImpl;
import com.valsafen.android.internal.event.texttrack.ChangeEventImpl;
import com.valsafen.android.internal.event.texttrack.CueChangeEventImpl;
import com.valsafen.android.internal.event.texttrack.EnterCueEventImpl;
import com.valsafen.android.internal.event.texttrack.ExitCueEventImpl;
import com.valsafen.android.internal.event.texttrack.RemoveCueEventImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;

/**
 * Static registry for the event types of a text track. Each name is the one the player's script
 * emits.
 */
public class TextTrackEventTypes {

    /**
     * Declared above the constants because static fields initialise in text order; placed below
     * them, it would still be null when register is first called.
     */
    private static final EventTypeRegistry<TrackEvent, TextTrackImpl> registry = new EventTypeRegistry<>();

    /**
     * This is the only constant built with the two-argument EventTarget, which takes no processor
     * function.
     */
    public static final EventType<AddCueEvent> ADDCUE = registry.register(new EventTarget<>("addcue", AddCueEventImpl.FACTORY));
    /**
     * The text track list's CHANGE reuses this processor function but pairs it with
     * TextTrackListImpl.CHANGE_FACTORY instead of this factory.
     */
    public static final EventType<ChangeEvent> CHANGE = registry.register(new EventTarget<>("change", ChangeEventImpl.FACTORY, ChangeEventImpl.JS_PROCESSOR_FUNC));
    public static final EventType<CueChangeEvent> CUECHANGE = registry.register(new EventTarget<>("cuechange", CueChangeEventImpl.FACTORY, CueChangeEventImpl.JS_PROCESSOR_FUNC));
    public static final EventType<EnterCueEvent> ENTERCUE = registry.register(new EventTarget<>("entercue", EnterCueEventImpl.FACTORY, EnterCueEventImpl.JS_PROCESSOR_FUNC));
    public static final EventType<ExitCueEvent> EXITCUE = registry.register(new EventTarget<>("exitcue", ExitCueEventImpl.FACTORY, ExitCueEventImpl.JS_PROCESSOR_FUNC));
    public static final EventType<RemoveCueEvent> REMOVECUE = registry.register(new EventTarget<>("removecue", RemoveCueEventImpl.FACTORY, RemoveCueEventImpl.JS_PROCESSOR_FUNC));
}
