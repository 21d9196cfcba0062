package com.valsafen.android.internal.track.media;

import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.source.track.media.quality.QualityImpl;
import com.valsafen.android.internal.source.track.media.quality.list.QualityListImpl;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the Java mirror of a media track that the script added to a list, from the track's
 * fields: {"id", "kind", "label", "language", "uid", "enabled", "qualities": [{"uid"}...],
 * "activeQuality": {"uid"}, "targetQualities": [{"uid"}...]}. The script reaches the track as
 * "<list reference>.getTrackByUid(<uid>)".
 */
public class VideoTrackFactory {

    public static VideoTrackImpl createVideoTrack(JavaScriptExecutor javaScript, EventDispatcher dispatcher, TrackListImpl trackList, JsonObjectWrapper track) {
        List<QualityImpl> qualities = readQualities(track.getJSONArray("qualities"), null);
        return new VideoTrackImpl(javaScript, trackRef(trackList, track), dispatcher, track.getBoolean("enabled"), track.getString("kind"),
                track.getString("id"), track.getInt("uid"), track.getString("label"), track.getString("language"),
                activeQuality(track, qualities), new QualityListImpl(qualities), new QualityListImpl(readQualities(track.getJSONArray("targetQualities"), qualities)));
    }

    public static AudioTrackImpl createAudioTrack(JavaScriptExecutor javaScript, EventDispatcher dispatcher, TrackListImpl trackList, JsonObjectWrapper track) {
        List<QualityImpl> qualities = readQualities(track.getJSONArray("qualities"), null);
        return new AudioTrackImpl(javaScript, trackRef(trackList, track), dispatcher, track.getBoolean("enabled"), track.getString("kind"),
                track.getString("id"), track.getInt("uid"), track.getString("label"), track.getString("language"),
                activeQuality(track, qualities), new QualityListImpl(qualities), new QualityListImpl(readQualities(track.getJSONArray("targetQualities"), qualities)));
    }

    public static String trackRef(TrackListImpl trackList, JsonObjectWrapper track) {
        return trackList.getJsRef() + ".getTrackByUid(" + track.getInt("uid") + ")";
    }

    /**
     * New qualities for the uids in the array or, given the track's qualities, those of them with
     * these uids.
     */
    private static List<QualityImpl> readQualities(JSONArray array, List<QualityImpl> available) {
        JsonArrayWrapper items = new JsonArrayWrapper(array);
        List<QualityImpl> qualities = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            int uid = new JsonObjectWrapper(items.getJSONObject(i)).getInt("uid");
            QualityImpl quality = available == null ? new QualityImpl(uid) : find(available, uid);
            if (quality != null) {
                qualities.add(quality);
            }
        }
        return qualities;
    }

    private static QualityImpl activeQuality(JsonObjectWrapper track, List<QualityImpl> qualities) {
        return find(qualities, new JsonObjectWrapper(track.getJSONObject("activeQuality")).getInt("uid"));
    }

    private static QualityImpl find(List<QualityImpl> qualities, int uid) {
        for (QualityImpl quality : qualities) {
            if (quality.getUid() == uid) {
                return quality;
            }
        }
        return null;
    }
}
