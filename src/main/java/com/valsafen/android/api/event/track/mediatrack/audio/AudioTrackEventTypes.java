/*
 * Creates an audio track's event types once, at class load: each is an event name from the
 * player's script paired with the factory for its event object, kept in one registry typed for
 * audio media tracks.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.audio.quality.AudioActiveQualityChangedEvent;
import com.valsafen.android.internal.event.audio.quality.AudioTargetQualityChangedEvent;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

/**
 * Static registry for the event types of an audio track. Each name is the one the player's script
 * emits.
 */
public class AudioTrackEventTypes {

    /**
     * Its second type is MediaTrackImpl of AudioQuality, where the player's registry uses Object;
     * it is declared first so it exists before the constants register.
     */
    private static final EventTypeRegistry<TrackEvent, MediaTrackImpl<AudioQuality>> registry = new EventTypeRegistry<>();

    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = registry.register(new EventTarget<>("activequalitychanged", AudioActiveQualityChangedEvent.FACTORY));
    public static final EventType<AbstractTargetQualityChangedEvent<AudioQuality>> TARGETQUALITYCHANGEDEVENT = registry.register(new EventTarget<>("targetqualitychanged", AudioTargetQualityChangedEvent.FACTORY));
}
