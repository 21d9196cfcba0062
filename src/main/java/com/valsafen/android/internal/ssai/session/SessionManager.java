package com.valsafen.android.internal.ssai.session;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.ssai.AdUiBridge;
import com.yospace.android.hls.analytic.Session;

/**
 * Holds the created session: once it starts, ad clicks reach it and its advert events reach the
 * ad UI; destroy shuts it down.
 */
public abstract class SessionManager<T extends Session> extends com.valsafen.android.internal.ads.ssai.session.SessionManager<T> {
    private final TypedSource source;
    private final AdUiBridge uiBridge;
    private final AdEventListener adEventListener;
    protected T session;

    public SessionManager(PlayerImpl player, TypedSource source, AdUiBridge uiBridge) {
        this.source = source;
        this.uiBridge = uiBridge;
        this.adEventListener = new AdEventListener(uiBridge);
    }

    public void start() {
        uiBridge.addSession(session);
        session.addAnalyticListener(adEventListener);
    }

    public void stop() {
        session.removeAnalyticListener(adEventListener);
    }

    @Override
    public void destroy() {
        if (session != null) {
            stop();
            session.shutdown();
            session = null;
        }
    }

    @Override
    public T getSession() {
        return session;
    }

    /**
     * The session is initialised at the source's URL.
     */
    public Session.SessionProperties getSessionConfig() {
        return new Session.SessionProperties(source.getSrc());
    }
}
