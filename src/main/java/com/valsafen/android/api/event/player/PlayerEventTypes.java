/*
 * Creates the player's event types once, when the class first loads: each constant pairs the event
 * name the player's script uses with the factory that builds the matching event object and is put
 * into one shared registry. Registration runs in declaration order, so all types exist as soon as
 * any constant is read.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.player.DestroyEventImpl;
import com.valsafen.android.internal.event.player.DurationChangeEventImpl;
import com.valsafen.android.internal.event.player.EndedEventImpl;
import com.valsafen.android.internal.event.player.ErrorEventImpl;
import com.valsafen.android.internal.event.player.PauseEventImpl;
import com.valsafen.android.internal.event.player.PlayEventImpl;
import com.valsafen.android.internal.event.player.PlayingEventImpl;
import com.valsafen.android.internal.event.player.RateChangeEventImpl;
import com.valsafen.android.internal.event.player.ReadyStateChangeEventImpl;
import com.valsafen.android.internal.event.player.SeekedEventImpl;
import com.valsafen.android.internal.event.player.SeekingEventImpl;
import com.valsafen.android.internal.event.player.SourceChangeEventImpl;
import com.valsafen.android.internal.event.player.VolumeChangeEventImpl;

/**
 * Static registry for the player's event types. Each name is the one the player's script emits.
 */
public class PlayerEventTypes {

    /**
     * Declared before the constants, because static initialisation runs top to bottom.
     */
    private static final EventTypeRegistry<PlayerEvent, Object> registry = new EventTypeRegistry<>();

    /**
     * Each line follows one pattern: an EventTarget of the script's name and the Impl factory,
     * registered, then kept as the typed constant; a new player event needs one more such line
     * below the registry.
     */
    public static final EventType<SourceChangeEvent> SOURCECHANGE = registry.register(new EventTarget<>("sourcechange", SourceChangeEventImpl.FACTORY));
    public static final EventType<DurationChangeEvent> DURATIONCHANGE = registry.register(new EventTarget<>("durationchange", DurationChangeEventImpl.FACTORY));
    public static final EventType<VolumeChangeEvent> VOLUMECHANGE = registry.register(new EventTarget<>("volumechange", VolumeChangeEventImpl.FACTORY));
    public static final EventType<EndedEvent> ENDED = registry.register(new EventTarget<>("ended", EndedEventImpl.FACTORY));
    /**
     * PAUSE and PLAY use the factories of events that report the playback position in seconds.
     */
    public static final EventType<PauseEvent> PAUSE = registry.register(new EventTarget<>("pause", PauseEventImpl.FACTORY));
    public static final EventType<PlayEvent> PLAY = registry.register(new EventTarget<>("play", PlayEventImpl.FACTORY));
    public static final EventType<PlayingEvent> PLAYING = registry.register(new EventTarget<>("playing", PlayingEventImpl.FACTORY));
    /**
     * Events of this type report the player's ReadyState.
     */
    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = registry.register(new EventTarget<>("readystatechange", ReadyStateChangeEventImpl.FACTORY));
    public static final EventType<SeekingEvent> SEEKING = registry.register(new EventTarget<>("seeking", SeekingEventImpl.FACTORY));
    public static final EventType<SeekedEvent> SEEKED = registry.register(new EventTarget<>("seeked", SeekedEventImpl.FACTORY));
    public static final EventType<RateChangeEvent> RATECHANGE = registry.register(new EventTarget<>("ratechange", RateChangeEventImpl.FACTORY));
    /**
     * Named "error" as the script emits it; its events carry the message and an ErrorObject.
     */
    public static final EventType<ErrorEvent> ERROR = registry.register(new EventTarget<>("error", ErrorEventImpl.FACTORY));
    public static final EventType<DestroyEvent> DESTROY = registry.register(new EventTarget<>("destroy", DestroyEventImpl.FACTORY));
}
