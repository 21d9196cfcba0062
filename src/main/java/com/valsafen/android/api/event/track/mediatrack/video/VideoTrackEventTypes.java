/*
 * Creates a video track's event types once, at class load: each pairs an event name from the
 * player's script with the factory for its event object, in one registry typed for video media
 * tracks.
 */
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.video.quality.VideoActiveQualityChangedEvent;
import com.valsafen.android.internal.event.video.quality.VideoTargetQualityChangedEvent;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

/**
 * Static registry for the event types of a video track. Each name is the one the player's script
 * emits.
 */
public class VideoTrackEventTypes {

    /**
     * Its second type is MediaTrackImpl of VideoQuality; declared first so it exists before the
     * constants register.
     */
    private static final EventTypeRegistry<TrackEvent, MediaTrackImpl<VideoQuality>> registry = new EventTypeRegistry<>();

    public static final EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = registry.register(new EventTarget<>("activequalitychanged", VideoActiveQualityChangedEvent.FACTORY));
    /**
     * Typed as AbstractTargetQualityChangedEvent of VideoQuality, the same form the audio registry
     * uses with AudioQuality.
     */
    public static final EventType<AbstractTargetQualityChangedEvent<VideoQuality>> TARGETQUALITYCHANGEDEVENT = registry.register(new EventTarget<>("targetqualitychanged", VideoTargetQualityChangedEvent.FACTORY));
}
