/*
 * A process-wide list of player view holders behind one static instance: a holder is added when
 * its view is built and removed when the view is destroyed.
 */
package com.valsafen.android.internal.fullscreen;

import com.valsafen.android.internal.PlayerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The player views of the process that are alive, shared by their fullscreen managers.
 */
public class FullScreenSharedContext {

    private static final FullScreenSharedContext INSTANCE = new FullScreenSharedContext();

    private final List<PlayerViewHolder> playerViews = new ArrayList<>();

    public static FullScreenSharedContext fullScreenSharedContext() {
        return INSTANCE;
    }

    public void onConstructNewTPV(PlayerViewHolder playerView) {
        playerViews.add(playerView);
    }

    public void onDestroyValsaFenView(PlayerViewHolder playerView) {
        // List.remove drops only the first equal entry, so a holder added twice stays listed after
        // one destroy.
        playerViews.remove(playerView);
    }
}
