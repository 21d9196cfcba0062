package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The player's advertisement module, driven through the player's script; its events come through
 * the player's dispatcher. The ads feature completes it.
 */
public class AdsController implements Ads {

    private final JavaScriptExecutor javaScript;
    private final EventDispatcher eventDispatcher;

    public AdsController(JavaScriptExecutor javaScript, EventDispatcher eventDispatcher) {
        this.javaScript = javaScript;
        this.eventDispatcher = eventDispatcher;
    }
}
