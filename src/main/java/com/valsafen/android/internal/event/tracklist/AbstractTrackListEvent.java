/*
 * Base for track list events that carry one track. It stores the track given at construction
 * alongside the type and timestamp kept by the base event, and returns it from getTrack. toString
 * puts the track in front of the base event's own text.
 */
package com.valsafen.android.internal.event.tracklist;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

import unnamed.StringUtils;

public abstract class AbstractTrackListEvent<E extends Event<E>, T extends Track> extends BaseEvent<E> implements TrackListEvent<E, T> {

    /**
     * These two constants name script-side processor functions for add and remove track list
     * events; nothing in this class reads them.
     */
    public static final String JS_ADD_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_AddEvent_processor";
    public static final String JS_REMOVE_TRACK_PROCESSOR_FUNC = "valsafenEventProcessors.track_list_RemoveEvent_processor";

    private final T track;

    public AbstractTrackListEvent(final EventType<E> type,
                                  final Date   timeStamp,
                                  final T      track) {
        super(type, timeStamp);
        this.track = track;
    }

    @Override
    public T getTrack() {
        return track;
    }

    @Override
    @NonNull
    public String toString() {
        return StringUtils.appendAndBuild(
                StringUtils.newBuilder("TrackListEvent{track=").append(track),
                super.toString(),
                " }");
    }
}
