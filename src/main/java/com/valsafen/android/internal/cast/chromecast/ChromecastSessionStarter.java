package com.valsafen.android.internal.cast.chromecast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.internal.thread.MainThreadUtils;

/**
 * Starts a cast session as a cast button's chooser does once a device is picked: it selects the
 * first enabled cast device route that matches the cast framework's selector, and the framework
 * then opens the session. Without such a device the start is aborted.
 */
public class ChromecastSessionStarter {

    private static final ChromecastSessionStarter INSTANCE = new ChromecastSessionStarter();

    private Context context;

    public static ChromecastSessionStarter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startSession(Runnable onAbort) {
        MainThreadUtils.assertMainThread();
        MediaRouter mediaRouter = MediaRouter.getInstance(context);
        MediaRouteSelector selector = CastContext.getSharedInstance(context).getMergedSelector();
        if (selector != null) {
            for (MediaRouter.RouteInfo route : mediaRouter.getRoutes()) {
                if (!route.isDefaultOrBluetooth() && route.isEnabled() && route.matchesSelector(selector)) {
                    mediaRouter.selectRoute(route);
                    return;
                }
            }
        }
        onAbort.run();
    }
}
