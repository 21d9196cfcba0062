/*
 * Builds the video add-track event. Unlike the remove and change events, which look up an existing
 * track by uid, FACTORY builds a new VideoTrackImpl from the payload through VideoTrackFactory. It
 * gives the factory the script executor, the list's event dispatcher and the list itself. create
 * instead wraps a track the caller already holds and stamps the current time. FACTORY takes the
 * event date from the payload.
 */
package com.valsafen.android.internal.event.video.tracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent;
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
import com.valsafen.android.internal.track.media.VideoTrackFactory;
import com.valsafen.android.internal.track.media.VideoTrackImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

import java.util.Date;

import org.json.JSONObject;

import unnamed.StringUtils;

public class VideoAddTrackEvent extends AbstractTrackListEvent<AddTrackEvent, MediaTrack<VideoQuality>> implements AddTrackEvent {
    /**
     * The target here is a track list, not a single track, because the event reports a track being
     * added to that list.
     */
    public static final EventFactory<AddTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> FACTORY =
            new EventFactory<AddTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>>() {
                @Override
                public AddTrackEvent createEvent(JavaScriptExecutor jse, EventTarget<AddTrackEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> eventTarget,
                                                 JSONObject jsonObject, TrackListImpl<MediaTrackImpl<VideoQuality>> qualityTrackListImpl) {
                    // The wrapper covers the whole payload, not a nested "track" object.
                    // VideoTrackFactory reads the track fields from the top level of the event
                    // JSON.
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject);
                    // The list supplies both its player event dispatcher and itself. The new track
                    // is therefore built against the same list that is the target of this event.
                    VideoTrackImpl mediaTrack = VideoTrackFactory.createVideoTrack(
                            jse,
                            qualityTrackListImpl.getPlayerEventDispatcher(),
                            qualityTrackListImpl,
                            jsonObjectWrapper
                    );

                    // The event carries the freshly built track. The date is still read from the
                    // raw payload, not from the wrapper.
                    return new VideoAddTrackEvent(eventTarget, DateStringParser.extractEventDate(jsonObject), mediaTrack);
                }
            };

    /**
     * Private, so FACTORY and create are the only ways to get an instance.
     */
    private VideoAddTrackEvent(EventType<AddTrackEvent> type, Date date, MediaTrack<VideoQuality> qualityMediaTrack) {
        super(type, date, qualityMediaTrack);
    }

    /**
     * For events raised on the Java side. The type is fixed to ADDTRACK, and the date is the time
     * of this call.
     */
    public static VideoAddTrackEvent create(MediaTrack<VideoQuality> targetTrack) {
        return new VideoAddTrackEvent(VideoTrackListEventTypes.ADDTRACK, new Date(), targetTrack);
    }

    @Override
    public String toString() {
        // Adds only a label around the base class text. The track itself is printed by the base
        // class, if anywhere.
        return StringUtils.appendAndBuild(
                StringUtils.newBuilderWith("video.list.AddTrackEvent{ "),
                super.toString(),
                " }");
    }
}
