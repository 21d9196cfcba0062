package com.valsafen.android.internal.source.track.text.list;

import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's text tracks. It stays empty until the track events that fill it are wired; the
 * player already resets it on every new source.
 */
public class TextTrackList implements TrackList<TextTrack> {

    private final List<TextTrack> trackList = new ArrayList<>();
    private final EventDispatcher playerEventDispatcher;
    private final JavaScriptExecutor javaScript;

    public TextTrackList(EventDispatcher playerEventDispatcher, JavaScriptExecutor javaScript) {
        this.playerEventDispatcher = playerEventDispatcher;
        this.javaScript = javaScript;
    }

    @Override
    public int length() {
        return trackList.size();
    }

    @Override
    public TextTrack getItem(int index) {
        return trackList.get(index);
    }

    /**
     * Forgets the tracks mirrored for the previous source.
     */
    public void resetMirroringMap() {
        trackList.clear();
    }
}
