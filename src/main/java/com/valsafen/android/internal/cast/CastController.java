package com.valsafen.android.internal.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.internal.cast.chromecast.ChromecastController;
import com.valsafen.android.internal.cast.chromecast.ChromecastSessionStarter;
import com.valsafen.android.internal.cast.media.ChromecastClientBridge;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * Cast of one player view, made only where Play services and the app's cast options exist.
 * Casting means a connected session of the shared CastContext. The page reaches the cast
 * framework through the ChromecastClientBridge made here, which follows the view's resume,
 * pause and destroy.
 */
public class CastController implements Cast {

    private final Context context;
    private final ChromecastClientBridge clientBridge;

    public CastController(JavaScriptExecutor javaScript, PlayerEventDispatcher playerEventDispatcher, Context context, CastStrategy castStrategy) {
        this.context = context;
        ChromecastSessionStarter.getInstance().init(context);
        this.clientBridge = new ChromecastClientBridge(new ChromecastController(javaScript, playerEventDispatcher), context, javaScript, castStrategy);
    }

    @Override
    public boolean isCasting() {
        CastSession session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        return session != null && session.isConnected();
    }

    public void onResume() {
        clientBridge.onResume();
    }

    public void onPause() {
        clientBridge.onPause();
    }

    public void onDestroy() {
        clientBridge.destroy();
    }
}
