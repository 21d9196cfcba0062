package com.valsafen.android.internal.source.track.media.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.Iterator;

/**
 * The player's audio or video tracks, kept in step by the script's track list events.
 */
public abstract class QualityTrackList<Q extends Quality> extends TrackListImpl<MediaTrackImpl<Q>> implements TrackList<MediaTrack<Q>> {

    public QualityTrackList(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }

    /**
     * A change enables or disables the track: the lite event's "track" gives "enabled".
     */
    @Override
    public void handleTrackChange(MediaTrackImpl<Q> track, JsonObjectWrapper eventJson) {
        if (track != null) {
            track.setEnabledInternal(new JsonObjectWrapper(LiteEventUtils.extractJSONObjectFromLiteData(eventJson.getInternalJSONObject(), "track")).getBoolean("enabled"));
        }
    }

    @NonNull
    @Override
    public Iterator<MediaTrackImpl<Q>> iterator() {
        return trackList.iterator();
    }
}
