package com.valsafen.android.internal.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * Cast of one player view, made only where Play services and the app's cast options exist.
 * Casting means a connected session of the shared CastContext. The Chromecast bridge that
 * onResume, onPause and onDestroy hand on to is not part of this view's build yet.
 */
public class CastController implements Cast {

    private final JavaScriptExecutor javaScript;
    private final PlayerEventDispatcher playerEventDispatcher;
    private final Context context;
    private final CastStrategy castStrategy;

    public CastController(JavaScriptExecutor javaScript, PlayerEventDispatcher playerEventDispatcher, Context context, CastStrategy castStrategy) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.context = context;
        this.castStrategy = castStrategy;
    }

    public boolean isCasting() {
        CastSession session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        return session != null && session.isConnected();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
