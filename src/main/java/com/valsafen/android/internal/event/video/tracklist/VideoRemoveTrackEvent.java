/*
 * Builds the video remove-track event. FACTORY creates no track. It reads the uid from the
 * payload's nested "track" object and asks the list for the matching track, so the event carries
 * whatever getMatchingTrack returns for that uid. create wraps a track the caller already holds
 * and stamps the current time, while FACTORY uses the payload's date.
 */
package com.valsafen.android.internal.event.video.tracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

import java.util.Date;

import org.json.JSONObject;

import unnamed.StringUtils;

public class VideoRemoveTrackEvent extends AbstractTrackListEvent<RemoveTrackEvent, MediaTrack<VideoQuality>> implements RemoveTrackEvent {
    /**
     * The target is the track list that the track is being removed from, and it is also where the
     * lookup happens.
     */
    public static final EventFactory<RemoveTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> FACTORY =
            new EventFactory<RemoveTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>>() {
                @Override
                public RemoveTrackEvent createEvent(JavaScriptExecutor jse, EventTarget<RemoveTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> eventTarget,
                                                    JSONObject jsonObject, TrackListImpl<MediaTrackImpl<VideoQuality>> qualityTrackListImpl) {
                    // The outer wrapper exists only to reach the nested "track" object. No other
                    // top-level field is read here.
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject);
                    // The track fields sit one level down under "track". The add event reads them
                    // at the top level.
                    JsonObjectWrapper videoJsonObjectWrapper = new JsonObjectWrapper(jsonObjectWrapper.getJSONObject("track"));
                    // A payload such as {"track":{"uid":7}} becomes getMatchingTrack(7) on the
                    // target list.
                    MediaTrackImpl<VideoQuality> mediaTrack = qualityTrackListImpl.getMatchingTrack(videoJsonObjectWrapper.getInt("uid"));

                    // The date is taken from the raw payload, not from the wrappers.
                    return new VideoRemoveTrackEvent(eventTarget, DateStringParser.extractEventDate(jsonObject), mediaTrack);
                }
            };

    /**
     * Private, so instances come only from FACTORY or create.
     */
    private VideoRemoveTrackEvent(EventType<RemoveTrackEvent> type, Date date, MediaTrack<VideoQuality> qualityMediaTrack) {
        super(type, date, qualityMediaTrack);
    }

    /**
     * For events raised on the Java side. The type is fixed to REMOVETRACK, and the date is the
     * moment of the call.
     */
    public static VideoRemoveTrackEvent create(MediaTrack<VideoQuality> targetTrack) {
        return new VideoRemoveTrackEvent(VideoTrackListEventTypes.REMOVETRACK, new Date(), targetTrack);
    }

    @Override
    public String toString() {
        // Wraps the base class text in a label and does not print the track itself.
        return StringUtils.appendAndBuild(
                StringUtils.newBuilderWith("video.list.RemoveTrackEvent{ "),
                super.toString(),
                " }");
    }
}
