/*
 * Base class for a Java track that mirrors a JavaScript track object. It holds the track's fixed
 * descriptive values and its JavaScript reference, runs scripts against that object by swapping a
 * marker for the reference, and passes listener registration to the player-wide EventDispatcher
 * under a target the subclass picks. Identity rests on the uid alone within one concrete class.
 * Subclasses supply the event processors, the reset behaviour and the event target.
 */
package com.valsafen.android.internal.track;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.EventTarget2;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public abstract class TrackImpl<TR extends TrackImpl> implements Track, EventTarget2<TrackEvent> {

    /**
     * Scripts use this marker in place of the track's JavaScript reference, and executeScript
     * swaps every occurrence for getJsRef().
     */
    public static final String TRACK_REPLACE_STR = "-fill JS track here-";

    private final String jsObjectRef;
    public final EventDispatcher playerEventDispatcher;
    private final String kind;
    private final String id;
    private final int uid;
    private final String label;
    private final String language;
    public final JavaScriptExecutor javaScript;

    public TrackImpl(JavaScriptExecutor javaScript, String jsObjectRef, EventDispatcher playerEventDispatcher, String str, String str2, int i, String str3, String str4) {
        this.jsObjectRef = jsObjectRef;
        this.playerEventDispatcher = playerEventDispatcher;
        this.javaScript = javaScript;
        this.kind = str;
        this.id = str2;
        this.uid = i;
        this.label = str3;
        this.language = str4;
    }

    public void executeScript(String script) {
        // For example, "-fill JS track here-.enabled = true" runs with the marker replaced by this
        // track's reference.
        javaScript.execute(script.replaceAll(TRACK_REPLACE_STR, getJsRef()));
    }

    @Override
    public <T extends TrackEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        // Listeners live in the player-wide dispatcher under the event target, not in the track,
        // so removeEventListener must name the same target to find them.
        this.playerEventDispatcher.addEventListener(getEventTarget(), eventType, eventListener);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so an audio track and a video track with the same uid
        // are not equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only the uid is compared; kind, id, label and language are ignored.
        return this.uid == ((TrackImpl) obj).uid;
    }

    @Override // com.valsafen.android.api.player.track.Track
    public String getId() {
        return this.id;
    }

    @Override
    public String getJsRef() {
        return this.jsObjectRef;
    }

    @Override // com.valsafen.android.api.player.track.Track
    public String getKind() {
        return this.kind;
    }

    @Override // com.valsafen.android.api.player.track.Track
    public String getLabel() {
        return this.label;
    }

    @Override // com.valsafen.android.api.player.track.Track
    public String getLanguage() {
        return this.language;
    }

    public EventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    @Override // com.valsafen.android.api.player.track.Track
    public int getUid() {
        return this.uid;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also uses only the uid, so ArrayList.remove and hash-based
        // collections treat tracks with the same uid as one.
        return this.uid;
    }

    /**
     * TrackListImpl.handleAddTrack calls this after appending the track to its list.
     */
    public abstract void registerEventProcessors();

    /**
     * TrackListImpl.handleRemoveTrack calls this before taking the track out of its list.
     */
    public abstract void reset();

    @Override
    public <T extends TrackEvent> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        this.playerEventDispatcher.removeEventListener(getEventTarget(), eventType, eventListener);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackImpl{, kind='");
        sb.append(this.kind);
        sb.append('\'');
        sb.append(", id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", label='");
        sb.append(this.label);
        sb.append('\'');
        sb.append(", language='");
        sb.append(this.language);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * The dispatcher stores this track's listeners and processors under this key; the shown
     * subclasses return this.
     */
    public abstract TR getEventTarget();
}
