package com.valsafen.android.internal.source.track.text.list;

import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The player's text tracks.
 */
public class TextTrackList extends TextTrackListImpl {

    public TextTrackList(EventDispatcher playerEventDispatcher, JavaScriptExecutor javaScript) {
        super(playerEventDispatcher);
    }
}
