package com.valsafen.android.internal.ssai.session;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;

/**
 * Keeps the initialised session in its manager and starts it before handing it on.
 */
public class SessionCreatedCallback<T extends Session> implements RequestCallback<T> {
    private final SessionManager<T> manager;
    private final RequestCallback<T> callback;

    public SessionCreatedCallback(SessionManager<T> manager, RequestCallback<T> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void handleResult(T session) {
        manager.session = session;
        manager.start();
        callback.handleResult(session);
    }
}
