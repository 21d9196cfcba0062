/*
 * Builds the video target-quality-changed event, which carries a list of qualities instead of a
 * single one. FACTORY takes the date from the payload and gets the list from extractQualities,
 * which receives both the payload and the track. create wraps a list the caller already has, fixes
 * the type to TARGETQUALITYCHANGEDEVENT and stamps the current time. The private constructor
 * leaves these two paths as the only ways to make an instance.
 */
package com.valsafen.android.internal.event.video.quality;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.track.mediatrack.VideoQualityListEventBase;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.track.media.MediaTrackImpl;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringUtils;

public class VideoTargetQualityChangedEvent extends VideoQualityListEventBase<VideoQuality> implements TargetQualityChangedEvent {
    /**
     * FACTORY is declared with AbstractTargetQualityChangedEvent<VideoQuality> as its result type,
     * not with TargetQualityChangedEvent. A holder of the result sees only the generic type unless
     * it casts.
     */
    public static final EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, MediaTrackImpl<VideoQuality>> FACTORY = new EventFactory<AbstractTargetQualityChangedEvent<VideoQuality>, MediaTrackImpl<VideoQuality>>() {
        @Override
        public AbstractTargetQualityChangedEvent<VideoQuality> createEvent(JavaScriptExecutor jse, EventTarget<AbstractTargetQualityChangedEvent<VideoQuality>, MediaTrackImpl<VideoQuality>> eventTarget,
                                                                           JSONObject jsonObject, MediaTrackImpl<VideoQuality> qualityTrackImpl) {
            // Both constructor values come from the same payload. The date comes from its
            // timestamp, and the list comes through extractQualities using the given track. The
            // event target again stands in as the event type.
            return new VideoTargetQualityChangedEvent(eventTarget, DateStringParser.extractEventDate(jsonObject),
                    extractQualities(jsonObject, qualityTrackImpl));
        }
    };

    /**
     * Private, so instances come only from FACTORY or create.
     */
    private VideoTargetQualityChangedEvent(EventType<AbstractTargetQualityChangedEvent<VideoQuality>> type, Date date, List<VideoQuality> qualities) {
        super(type, date, qualities);
    }

    /**
     * The list is handed to the base class as passed. No copy is made here.
     */
    public static VideoTargetQualityChangedEvent create(List<VideoQuality> qualities) {
        return new VideoTargetQualityChangedEvent(VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), qualities);
    }

    @Override
    public String toString() {
        // TextUtils.join puts commas between the items with no spaces, calling toString on each.
        // Qualities a and b print as "qualities=a,b".
        return StringUtils.appendAndBuild(
                StringUtils.newBuilderWith("video.TargetQualityChangedEvent{qualities=").append(TextUtils.join(",", qualities)),
                super.toString(),
                " }");
    }
}
