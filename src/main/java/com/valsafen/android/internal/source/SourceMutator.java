package com.valsafen.android.internal.source;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

/**
 * A step that may change a source before the player applies it. It hands the source on, changed
 * or not, through the callback, which runs the remaining steps.
 */
public interface SourceMutator {

    void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback);
}
