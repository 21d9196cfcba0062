/*
 * Declares what audio, video and text tracks share: identifying strings, an int uid, and listener
 * registration limited to TrackEvent types such as those in TextTrackEventTypes.
 */
package com.valsafen.android.api.player.track;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;

/**
 * A media or text track of the current source.
 */
public interface Track {

    String getId();

    String getKind();

    String getLabel();

    String getLanguage();

    int getUid();

    <E extends TrackEvent> void addEventListener(EventType<E> eventType, EventListener<? super E> eventListener);

    <E extends TrackEvent> void removeEventListener(EventType<E> eventType, EventListener<? super E> eventListener);
}
