/*
 * Builds the video active-quality-changed event in one of two ways. FACTORY builds it from a JSON
 * payload, and create builds it from a quality the caller already holds. FACTORY does not build a
 * quality from the JSON. It reads only a uid and asks the track for its matching quality. Events
 * from FACTORY carry the payload's date, and events from create carry the time of the call.
 */
package com.valsafen.android.internal.event.video.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.mediatrack.quality.VideoQualityEventBase;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

import java.util.Date;

import org.json.JSONObject;

import unnamed.StringUtils;

public class VideoActiveQualityChangedEvent extends VideoQualityEventBase<VideoQuality, ActiveQualityChangedEvent> implements ActiveQualityChangedEvent {
    /**
     * The track passed as the last argument is where the quality is looked up, so it must be the
     * track the payload refers to.
     */
    public static final EventFactory<ActiveQualityChangedEvent, MediaTrackImpl<VideoQuality>> FACTORY = new EventFactory<ActiveQualityChangedEvent, MediaTrackImpl<VideoQuality>>() {
        @Override
        public ActiveQualityChangedEvent createEvent(JavaScriptExecutor jse, EventTarget<ActiveQualityChangedEvent, MediaTrackImpl<VideoQuality>> eventTarget, JSONObject jsonObject, MediaTrackImpl<VideoQuality> qualtiyTrackImpl) {
            // The timestamp comes from the payload, not from the clock, unlike create.
            Date date = DateStringParser.extractEventDate(jsonObject);

            // Only the nested "quality" object is read, and within it only "uid". A payload such
            // as {"quality":{"uid":3}} leads to getMatchingQuality(3).
            JSONObject rawQuality = new JsonObjectWrapper(jsonObject).getJSONObject("quality");
            VideoQuality videoQuality = qualtiyTrackImpl.getMatchingQuality(new JsonObjectWrapper(rawQuality).getInt("uid"));

            // The event target is passed where the constructor expects the event type, so it
            // serves as this event's type.
            return new VideoActiveQualityChangedEvent(eventTarget, date, videoQuality);
        }
    };

    /**
     * Private, so FACTORY and create are the only ways to get an instance.
     */
    private VideoActiveQualityChangedEvent(EventType<ActiveQualityChangedEvent> type, Date date, VideoQuality quality) {
        super(type, date, quality);
    }

    /**
     * For events raised on the Java side. The type is fixed to ACTIVEQUALITYCHANGEDEVENT, and the
     * date is the moment of this call.
     */
    public static VideoActiveQualityChangedEvent create(VideoQuality quality) {
        return new VideoActiveQualityChangedEvent(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality);
    }

    @Override
    public String toString() {
        // Prints the quality first, then the base class text, then a closing brace.
        return StringUtils.appendAndBuild(
                StringUtils.newBuilderWith("video.ActiveQualityChangedEvent{quality=").append(quality),
                super.toString(),
                " }");
    }
}
