package com.valsafen.android.internal.ads.ssai.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.ssai.AdUiBridge;
import com.valsafen.android.internal.ssai.session.LiveSessionManager;
import com.valsafen.android.internal.ssai.session.NonLinearSessionManager;
import com.yospace.android.hls.analytic.Session;

/**
 * The Yospace session of one source. create picks the session kind from the source's Yospace
 * description: non-linear for on-demand streams, live otherwise.
 */
public abstract class SessionManager<T extends Session> {

    public static SessionManager create(PlayerImpl player, TypedSource source, AdUiBridge uiBridge) {
        YoSpaceDescription description = (YoSpaceDescription) source.getSsai();
        if (description.getStreamType() == YoSpaceDescription.StreamType.NONLINEAR) {
            return new NonLinearSessionManager(player, source, uiBridge);
        }
        return new LiveSessionManager(player, source, uiBridge);
    }

    /**
     * Calls doneCallback with the initialised session, or errorCallback with the state it failed
     * in.
     */
    public abstract void createSession(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback);

    public abstract void destroy();

    public abstract T getSession();
}
