/*
 * Turns the JSON of an audio track's active-quality change into an ActiveQualityChangedEvent.
 * FACTORY reads the event date and resolves the quality against the track the listeners were added
 * to. The private constructor then passes type, date and quality to the shared video quality base,
 * which holds them.
 */
package com.valsafen.android.internal.event.audio.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.mediatrack.quality.VideoQualityEventBase;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.Date;

import org.json.JSONObject;

/**
 * An audio track's active quality changed: the event's "quality" names it by uid.
 */
public class AudioActiveQualityChangedEvent extends VideoQualityEventBase<AudioQuality, ActiveQualityChangedEvent> implements ActiveQualityChangedEvent {

    /**
     * Stateless, so one instance serves every registration of this type. The context must be a
     * MediaTrackImpl of audio qualities, because the track parameter is typed that way.
     */
    public static final EventFactory<ActiveQualityChangedEvent, MediaTrackImpl<AudioQuality>> FACTORY = new EventFactory<ActiveQualityChangedEvent, MediaTrackImpl<AudioQuality>>() {
        @Override
        public ActiveQualityChangedEvent createEvent(JavaScriptExecutor jse, EventTarget<ActiveQualityChangedEvent, MediaTrackImpl<AudioQuality>> eventTarget, JSONObject jsonObject, MediaTrackImpl<AudioQuality> track) {
            return new AudioActiveQualityChangedEvent(eventTarget, DateStringParser.extractEventDate(jsonObject), extractQuality(jsonObject, track));
        }
    };

    /**
     * Private, so instances come only from FACTORY.
     */
    private AudioActiveQualityChangedEvent(EventType<ActiveQualityChangedEvent> type, Date date, AudioQuality quality) {
        super(type, date, quality);
    }

    @Override
    public String toString() {
        // quality is inherited from the base; the base text adds the type and date.
        return "audio.ActiveQualityChangedEvent{quality=" + quality + ", " + super.toString() + " }";
    }
}
