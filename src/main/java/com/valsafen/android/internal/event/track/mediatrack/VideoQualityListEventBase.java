package com.valsafen.android.internal.event.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.track.TrackEventImpl;
import com.valsafen.android.internal.source.track.media.quality.list.QualityListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.util.json.events.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of the events about a list of qualities of a media track, audio or video.
 */
public abstract class VideoQualityListEventBase<Q extends Quality> extends TrackEventImpl<AbstractTargetQualityChangedEvent<Q>> implements AbstractTargetQualityChangedEvent<Q> {

    protected final List<Q> qualities;

    protected VideoQualityListEventBase(EventType<AbstractTargetQualityChangedEvent<Q>> type, Date date, List<Q> qualities) {
        super(type, date);
        this.qualities = qualities;
    }

    /**
     * The track's own qualities whose uids the event's "qualities" array gives, in that order.
     * A uid the track does not have is left out.
     */
    protected static <Q extends Quality> List<Q> extractQualities(JSONObject eventJson, MediaTrackImpl<Q> track) {
        JsonArrayWrapper array = new JsonArrayWrapper(new JsonObjectWrapper(eventJson).getJSONArray("qualities"));
        List<Q> qualities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Q quality = track.getMatchingQuality(new JsonObjectWrapper(array.getJSONObject(i)).getInt("uid"));
            if (quality != null) {
                qualities.add(quality);
            }
        }
        return qualities;
    }

    @Override
    public QualityList<Q> getQualities() {
        return new QualityListImpl<>(qualities);
    }
}
