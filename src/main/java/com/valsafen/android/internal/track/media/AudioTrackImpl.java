/*
 * Audio version of MediaTrackImpl. It supplies the audio event types under which the base class
 * registers its active-quality and target-quality processors, and it names itself as the
 * dispatcher target. The base class holds all state, scripting and quality handling, and the
 * constructor passes its arguments through in the same order.
 */
package com.valsafen.android.internal.track.media;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.track.TrackImpl;
import com.valsafen.android.internal.source.track.media.quality.list.QualityListImpl;

public class AudioTrackImpl extends MediaTrackImpl {
    public AudioTrackImpl(JavaScriptExecutor javaScriptExecutor, String str, EventDispatcher eventDispatcher, boolean z, String str2, String str3, int i, String str4, String str5, AudioQuality audioQuality, QualityListImpl<AudioQuality> qualityListImpl, QualityListImpl<AudioQuality> qualityListImpl2) {
        super(javaScriptExecutor, str, eventDispatcher, z, str2, str3, i, str4, str5, audioQuality, qualityListImpl, qualityListImpl2);
    }

    @Override // com.valsafen.android.internal.track.media.MediaTrackImpl
    public EventType<ActiveQualityChangedEvent> getQualityChangedEventType() {
        // The base class's processor for this type updates activeQuality through
        // processActiveQualityChange.
        return AudioTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT;
    }

    @Override // com.valsafen.android.internal.track.media.MediaTrackImpl
    public EventType<AbstractTargetQualityChangedEvent<AudioQuality>> getTargetQualityChangedEventType() {
        // The processor for this type replaces the whole target list through
        // assignTargetQualities.
        return AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT;
    }

    @Override // com.valsafen.android.internal.track.TrackImpl
    public TrackImpl getEventTarget() {
        // Returning the track itself makes it the dispatcher key, so reset's
        // removeAllEventListeners(this) reaches the listeners registered through it.
        return this;
    }
}
