package com.valsafen.android.internal.event.track.mediatrack.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.track.TrackEventImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

/**
 * Base of the events about one quality of a media track, audio or video.
 */
public abstract class VideoQualityEventBase<Q extends Quality, E> extends TrackEventImpl<E> implements QualityChangedEvent<Q, E> {

    protected final Q quality;

    protected VideoQualityEventBase(EventType<E> type, Date date, Q quality) {
        super(type, date);
        this.quality = quality;
    }

    /**
     * The track's own quality whose uid the event's "quality" object gives; null when the track
     * has none with that uid.
     */
    protected static <Q extends Quality> Q extractQuality(JSONObject eventJson, MediaTrackImpl<Q> track) {
        return track.getMatchingQuality(new JsonObjectWrapper(new JsonObjectWrapper(eventJson).getJSONObject("quality")).getInt("uid"));
    }

    @Override
    public Q getQuality() {
        return quality;
    }
}
