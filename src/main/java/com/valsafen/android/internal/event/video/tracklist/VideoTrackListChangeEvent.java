/*
 * Builds the video track-list change event. FACTORY reads the track uid with
 * LiteEventUtils.extractLiteEventTrackUid instead of from a nested "track" object as the remove
 * event does. It then looks that uid up in the target list, so the event carries an existing track
 * rather than a newly built one. create wraps a track the caller already has and uses the current
 * time. JS_PROCESSOR_FUNC is a public name string and is not used within this file.
 */
package com.valsafen.android.internal.event.video.tracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.TrackListChangeEvent;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.tracklist.AbstractTrackListEvent;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.track.TrackListImpl;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

import java.util.Date;

import org.json.JSONObject;

import unnamed.StringUtils;

public class VideoTrackListChangeEvent extends AbstractTrackListEvent<TrackListChangeEvent, MediaTrack<VideoQuality>> implements TrackListChangeEvent {
    /**
     * A public constant naming a script-side processor function for this kind of event. Editing
     * the string changes which function name callers refer to.
     */
    public static final String JS_PROCESSOR_FUNC = "valsafenEventProcessors.mediatrack_list_ChangeEvent_processor";

    /**
     * The target is the whole track list, and the matching track is resolved from it.
     */
    public static final EventFactory<TrackListChangeEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> FACTORY =
            new EventFactory<TrackListChangeEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>>() {
                @Override
                public TrackListChangeEvent createEvent(JavaScriptExecutor jse, EventTarget<TrackListChangeEvent, TrackListImpl<MediaTrackImpl<VideoQuality>>> eventTarget,
                                                        JSONObject jsonObject, TrackListImpl<MediaTrackImpl<VideoQuality>> qualityTrackListImpl) {
                    // The uid comes from LiteEventUtils because the payload shape differs from the
                    // remove event's. The matching track is then whatever the list returns for
                    // that uid. The date is still read from the payload.
                    return new VideoTrackListChangeEvent(eventTarget, DateStringParser.extractEventDate(jsonObject),
                            qualityTrackListImpl.getMatchingTrack(LiteEventUtils.extractLiteEventTrackUid(jsonObject)));
                }
            };

    /**
     * Private, so FACTORY and create are the only ways to make an instance.
     */
    private VideoTrackListChangeEvent(EventType<TrackListChangeEvent> type, Date date, MediaTrack<VideoQuality> qualityMediaTrack) {
        super(type, date, qualityMediaTrack);
    }

    /**
     * For events raised on the Java side. The type is fixed to TRACKLISTCHANGE, and the date is
     * the time of this call.
     */
    public static VideoTrackListChangeEvent create(MediaTrack<VideoQuality> targetTrack) {
        return new VideoTrackListChangeEvent(VideoTrackListEventTypes.TRACKLISTCHANGE, new Date(), targetTrack);
    }

    @Override
    public String toString() {
        // Adds only a label around the base class text. The track is printed by the base class, if
        // at all.
        return StringUtils.appendAndBuild(
                StringUtils.newBuilderWith("video.list.TrackListChangeEvent{ "),
                super.toString(),
                " }");
    }
}
