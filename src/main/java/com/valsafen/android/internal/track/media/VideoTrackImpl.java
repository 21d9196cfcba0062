/*
 * Video version of MediaTrackImpl. It provides the video event types that the base class listens
 * on for active-quality and target-quality changes, and it uses itself as the dispatcher target.
 * The base class holds all state, scripts and quality matching, and the constructor passes its
 * arguments on in the same order.
 */
package com.valsafen.android.internal.track.media;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.track.TrackImpl;
import com.valsafen.android.internal.source.track.media.quality.list.QualityListImpl;

public class VideoTrackImpl extends MediaTrackImpl {
    public VideoTrackImpl(JavaScriptExecutor javaScriptExecutor, String str, EventDispatcher eventDispatcher, boolean z, String str2, String str3, int i, String str4, String str5, VideoQuality videoQuality, QualityListImpl<VideoQuality> qualityListImpl, QualityListImpl<VideoQuality> qualityListImpl2) {
        super(javaScriptExecutor, str, eventDispatcher, z, str2, str3, i, str4, str5, videoQuality, qualityListImpl, qualityListImpl2);
    }

    @Override // com.valsafen.android.internal.track.media.MediaTrackImpl
    public EventType<ActiveQualityChangedEvent> getQualityChangedEventType() {
        // Events of this type reach processActiveQualityChange through the processor that the base
        // class registers.
        return VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
    }

    @Override // com.valsafen.android.internal.track.media.MediaTrackImpl
    public EventType<AbstractTargetQualityChangedEvent<VideoQuality>> getTargetQualityChangedEventType() {
        // Events of this type swap in a new target list through assignTargetQualities.
        return VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
    }

    @Override // com.valsafen.android.internal.track.TrackImpl
    public TrackImpl getEventTarget() {
        return this;
    }
}
