/*
 * Turns the JSON of an audio track's target-quality change into a target quality event. FACTORY
 * reads the event date and resolves the list of qualities against the track the listeners were
 * added to. The private constructor then hands them to the shared video quality list base.
 */
package com.valsafen.android.internal.event.audio.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.mediatrack.VideoQualityListEventBase;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * An audio track's target qualities changed: the event's "qualities" name them by uid.
 */
public class AudioTargetQualityChangedEvent extends VideoQualityListEventBase<AudioQuality> {

    /**
     * Stateless, so one instance serves every registration of this type. The context must be a
     * MediaTrackImpl of audio qualities, because the track parameter is typed that way.
     */
    public static final EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, MediaTrackImpl<AudioQuality>> FACTORY = new EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, MediaTrackImpl<AudioQuality>>() {
        @Override
        public AbstractTargetQualityChangedEvent<AudioQuality> createEvent(JavaScriptExecutor jse, EventTarget<AbstractTargetQualityChangedEvent<AudioQuality>, MediaTrackImpl<AudioQuality>> eventTarget,
                                                                           JSONObject jsonObject, MediaTrackImpl<AudioQuality> track) {
            return new AudioTargetQualityChangedEvent(eventTarget, DateStringParser.extractEventDate(jsonObject), extractQualities(jsonObject, track));
        }
    };

    /**
     * Private, so instances come only from FACTORY; the type is the generic target quality event
     * narrowed to audio.
     */
    private AudioTargetQualityChangedEvent(EventType<AbstractTargetQualityChangedEvent<AudioQuality>> type, Date date, List<AudioQuality> qualities) {
        super(type, date, qualities);
    }

    @Override
    public String toString() {
        // qualities is inherited from the list base; the base text adds the type and date.
        return "audio.TargetQualityChangedEvent{qualities=" + qualities + ", " + super.toString() + " }";
    }
}
