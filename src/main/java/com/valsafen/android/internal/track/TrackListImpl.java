/*
 * Keeps a Java list of tracks in step with a JavaScript track list. At construction it registers
 * three event processors on the player's dispatcher. Add events append the track and register the
 * track's own processors. Remove events reset the track and drop it. Change events go to the
 * subclass. A separate map from JavaScript reference to track records the first object seen for
 * each reference until resetMirroringMap empties it.
 */
package com.valsafen.android.internal.track;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventTarget2;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class TrackListImpl<T extends TrackImpl> implements EventTarget2<TrackListEvent> {
    public final ArrayList<T> trackList = new ArrayList<>();
    /**
     * The first track object recorded for each reference. Entries outlive removal from trackList
     * and stay until resetMirroringMap runs.
     */
    private Map<String, T> mirroringMap = new HashMap<>();
    private final EventDispatcher playerEventDispatcher;

    public TrackListImpl(EventDispatcher eventDispatcher) {
        this.playerEventDispatcher = eventDispatcher;
        // This runs inside the constructor, so subclass event-type getters are called before
        // subclass fields are set and must not depend on them.
        registerEventProcessors();
    }

    public void registerEventProcessors() {
        this.playerEventDispatcher.addEventProcessor(this, getAddTrackEventType(), new EventProcessor<TrackListEvent<?, T>>() {
            @Override // com.valsafen.android.internal.event.EventProcessor
            public void handle(TrackListEvent<?, T> trackListEvent, JsonObjectWrapper jsonObjectWrapper) {
                // An equal track already in the list does not stop the add, so duplicates are
                // appended.
                TrackListImpl.this.handleAddTrack(trackListEvent.getTrack());
            }
        });
        this.playerEventDispatcher.addEventProcessor(this, getRemoveTrackEventType(), new EventProcessor<TrackListEvent<?, T>>() {
            @Override // com.valsafen.android.internal.event.EventProcessor
            public void handle(TrackListEvent<?, T> trackListEvent, JsonObjectWrapper jsonObjectWrapper) {
                TrackListImpl.this.handleRemoveTrack(trackListEvent.getTrack());
            }
        });
        this.playerEventDispatcher.addEventProcessor(this, getTrackChangeEventType(), new EventProcessor<TrackListEvent<?, T>>() {
            @Override // com.valsafen.android.internal.event.EventProcessor
            public void handle(TrackListEvent<?, T> trackListEvent, JsonObjectWrapper jsonObjectWrapper) {
                // The raw event JSON is passed along so the subclass can read the changed values.
                TrackListImpl.this.handleTrackChange((T) trackListEvent.getTrack(), jsonObjectWrapper);
            }
        });
    }

    @Override // com.valsafen.android.internal.event.EventTarget2
    public <T extends TrackListEvent> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        this.playerEventDispatcher.removeEventListener(this, eventType, eventListener);
    }

    @Override // com.valsafen.android.internal.event.EventTarget2
    public <T extends TrackListEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        this.playerEventDispatcher.addEventListener(this, eventType, eventListener);
    }

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getAddTrackEventType();

    public T getItem(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to length()-1.
        return this.trackList.get(index);
    }

    @Override // com.valsafen.android.internal.event.EventTarget2
    public abstract String getJsRef();

    /**
     * Linear search by uid that returns the first match, or null when none matches or the list is
     * empty.
     */
    public T getMatchingTrack(int i) {
        Iterator<T> it = this.trackList.iterator();
        while (it.hasNext()) {
            T next = it.next();
            if (next.getUid() == i) {
                return next;
            }
        }
        return null;
    }

    public EventDispatcher getPlayerEventDispatcher() {
        return this.playerEventDispatcher;
    }

    public T getPreviouslyMirroredObject(String str) {
        return this.mirroringMap.get(str);
    }

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getRemoveTrackEventType();

    public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getTrackChangeEventType();

    public void handleAddTrack(T track) {
        this.trackList.add(track);
        // Only the first object recorded for a reference is kept; a later track with the same
        // reference does not replace it.
        if (getPreviouslyMirroredObject(track.getJsRef()) == null) {
            putMirrorObject(track.getJsRef(), track);
        }
        track.registerEventProcessors();
    }

    public boolean handleRemoveTrack(T track) {
        // A remove event that carries no track is ignored and reports false.
        if (track == null) {
            return false;
        }
        // Reset runs before removal, even when the track turns out not to be in the list.
        track.reset();
        // ArrayList.remove relies on TrackImpl.equals, so it drops the first entry with the same
        // class and uid and reports whether it found one.
        return this.trackList.remove(track);
    }

    public abstract void handleTrackChange(T track, JsonObjectWrapper jsonObjectWrapper);

    @NonNull
    public abstract Iterator<? super T> iterator();

    public int length() {
        return this.trackList.size();
    }

    public void putMirrorObject(String str, T track) {
        // Overwrites any existing entry, whereas handleAddTrack only adds an entry when none
        // exists.
        this.mirroringMap.put(str, track);
    }

    public void resetMirroringMap() {
        // Clears only the reference map and leaves trackList untouched.
        this.mirroringMap.clear();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackListImpl{trackList=");
        sb.append(this.trackList);
        sb.append(", playerEventDispatcher=");
        sb.append(this.playerEventDispatcher);
        sb.append('}');
        return sb.toString();
    }
}
