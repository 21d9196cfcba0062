/*
 * Java mirror of a JavaScript media track that holds the enabled state, active quality, available
 * qualities and target qualities. setEnabled and setTargetQualities only send scripts built around
 * the track marker. The local fields change later, through events or the internal setters.
 * registerEventProcessors runs when the track joins a list and hooks the subclass's two event
 * types: active-quality events set activeQuality, and target-quality events replace
 * targetQualities.
 */
package com.valsafen.android.internal.track.media;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.track.TrackImpl;
import com.valsafen.android.internal.source.track.media.quality.QualityImpl;
import com.valsafen.android.internal.source.track.media.quality.list.QualityListImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class MediaTrackImpl<Q extends Quality> extends TrackImpl<MediaTrackImpl<Q>> implements MediaTrack<Q> {
    private Q activeQuality = null;
    private boolean enabled;
    private QualityListImpl<Q> qualities;
    /**
     * Typed as the interface because target-quality events assign whatever list they carry.
     */
    private QualityList<Q> targetQualities;

    public MediaTrackImpl(JavaScriptExecutor javaScriptExecutor, String str, EventDispatcher eventDispatcher, boolean z, String str2, String str3, int i, String str4, String str5, Q q, QualityListImpl<Q> qualityListImpl, QualityListImpl<Q> qualityListImpl2) {
        super(javaScriptExecutor, str, eventDispatcher, str2, str3, i, str4, str5);
        this.enabled = z;
        this.activeQuality = q;
        this.qualities = qualityListImpl;
        this.targetQualities = qualityListImpl2;
        this.enabled = z;
    }

    public static void assignTargetQualities(MediaTrackImpl mediaTrackImpl, QualityList qualityList) {
        // Stores the given list reference as it is, replacing the previous target list.
        mediaTrackImpl.targetQualities = qualityList;
    }

    @Override
    public Q getActiveQuality() {
        return this.activeQuality;
    }

    public Q getMatchingQuality(int i) {
        // Linear scan of the available qualities by uid that returns the first match, or null when
        // none has that uid.
        Iterator<Q> it = this.qualities.iterator();
        while (it.hasNext()) {
            Q next = it.next();
            if (next.getUid() == i) {
                return next;
            }
        }
        return null;
    }

    @Override
    public QualityList<Q> getQualities() {
        return this.qualities;
    }

    @Override
    public QualityList<Q> getTargetQualities() {
        return this.targetQualities;
    }

    @Override
    public Q getTargetQuality() {
        // An empty target list means no target is set; when several targets are present, only the
        // first is reported.
        if (this.targetQualities.length() == 0) {
            return null;
        }
        return this.targetQualities.getItem(0);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public void processActiveQualityChange(Q q) {
        // Changes only the local field and sends no script.
        this.activeQuality = q;
    }

    @Override // com.valsafen.android.internal.track.TrackImpl
    public void reset() {
        // Asks the dispatcher to drop the listeners registered against this track;
        // TrackListImpl.handleRemoveTrack calls this.
        this.playerEventDispatcher.removeAllEventListeners(this);
    }

    @Override
    public void setEnabled(boolean z) {
        // Leaves the enabled field as it is. For example, setEnabled(false) runs "-fill JS track
        // here-.enabled = false" with the marker replaced, and the field changes only through
        // setEnabledInternal.
        executeScript(TrackImpl.TRACK_REPLACE_STR + ".enabled = " + z);
    }

    public void setEnabledInternal(boolean z) {
        // Updates the local field only and sends no script, unlike setEnabled.
        this.enabled = z;
    }

    @Override // com.valsafen.android.api.player.track.mediatrack.MediaTrack
    @Deprecated
    public void setTargetQualities(List<Q> list) throws IllegalArgumentException {
        // Wraps the plain list in a QualityListImpl and delegates; null passes through and clears
        // the target.
        setTargetQualities(list != null ? new QualityListImpl<>(list) : null);
    }

    @Override
    public void setTargetQuality(Q q) throws IllegalArgumentException {
        // null clears the target, and any other value becomes a one-element target list.
        if (q == null) {
            setTargetQualities((QualityList) null);
        } else {
            setTargetQualities((QualityList) new QualityListImpl(Collections.singletonList(q)));
        }
    }

    @Override
    public String toString() {
        // The runtime class name of the event target prefixes the text, giving for example
        // "VideoTrackImpl{enabled=...}TrackImpl{...}".
        Class<?> cls = getEventTarget().getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("{enabled=");
        sb.append(this.enabled);
        sb.append(", activeQuality=");
        sb.append(this.activeQuality);
        sb.append(", qualities=");
        sb.append(this.qualities);
        sb.append(", targetQuality=");
        sb.append(this.targetQualities);
        sb.append("}");
        sb.append(super.toString());
        return cls.getSimpleName() + sb.toString();
    }

    @Override // com.valsafen.android.internal.track.TrackImpl
    public void registerEventProcessors() {
        this.playerEventDispatcher.addEventProcessor(this, getQualityChangedEventType(), new EventProcessor<QualityChangedEvent<Q, ?>>() {
            @Override // com.valsafen.android.internal.event.EventProcessor
            public void handle(QualityChangedEvent<Q, ?> qualityChangedEvent, JsonObjectWrapper jsonObjectWrapper) {
                MediaTrackImpl.this.processActiveQualityChange(qualityChangedEvent.getQuality());
            }
        });
        // Target-quality events replace the whole target list with the list the event carries.
        this.playerEventDispatcher.addEventProcessor(this, getTargetQualityChangedEventType(), new EventProcessor<AbstractTargetQualityChangedEvent<Q>>() {
            @Override // com.valsafen.android.internal.event.EventProcessor
            public void handle(AbstractTargetQualityChangedEvent<Q> abstractTargetQualityChangedEvent, JsonObjectWrapper jsonObjectWrapper) {
                MediaTrackImpl.assignTargetQualities(MediaTrackImpl.this, abstractTargetQualityChangedEvent.getQualities());
            }
        });
    }

    @Override
    public void setTargetQualities(QualityList<Q> qualityList) throws IllegalArgumentException {
        // null sets targetQuality to undefined in JavaScript, while an empty list instead sends an
        // empty array "[]".
        if (qualityList == null) {
            executeScript(TrackImpl.TRACK_REPLACE_STR + ".targetQuality = undefined");
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<Q> it = qualityList.iterator();
        while (it.hasNext()) {
            // Every given quality is matched against the available list first. The first unknown
            // one throws IllegalArgumentException before any script runs, so a partly valid list
            // changes nothing.
            QualityImpl matchingQualityImpl = this.qualities.getMatchingQualityImpl(it.next());
            if (matchingQualityImpl != null) {
                arrayList.add(Integer.valueOf(matchingQualityImpl.getUid()));
            } else {
                throw new IllegalArgumentException("Given quality object is not in the list of available qualities");
            }
        }
        // Only uids are sent. For example, qualities with uids 3 and 7 give
        // "valsafenSdkUtils.setTargetQuality(<jsRef>,[3,7])", with the marker replaced by
        // executeScript.
        executeScript("valsafenSdkUtils.setTargetQuality(-fill JS track here-," + ("[" + TextUtils.join(",", arrayList) + "]") + ")");
    }

    /**
     * Subclasses pick the audio or video event type, and the processor registered for it calls
     * processActiveQualityChange.
     */
    public abstract EventType<? extends QualityChangedEvent<Q, ?>> getQualityChangedEventType();

    public abstract EventType<AbstractTargetQualityChangedEvent<Q>> getTargetQualityChangedEventType();

}
