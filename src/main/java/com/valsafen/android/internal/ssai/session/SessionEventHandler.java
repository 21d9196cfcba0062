/*
 * Turns a session-creation event into exactly one of two callbacks: an INITIALISED session goes to
 * doneCallback, cast to the expected subtype, and every other state goes to errorCallback.
 */
package com.valsafen.android.internal.ssai.session;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import unnamed.StringUtils;

public class SessionEventHandler<T extends Session> implements EventListener<Session> {
    private static final String TAG = SessionEventHandler.class.getSimpleName();

    private final RequestCallback<T> doneCallback;

    private final RequestCallback<Session.State> errorCallback;

    public SessionEventHandler(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback) {
        this.doneCallback = doneCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void handle(Event<Session> event) {
        Session session = event.getPayload();
        switch (session.getState()) {
            case INITIALISED:
                // Unchecked cast, so T must match the Session subtype that the creating call
                // delivers.
                doneCallback.handleResult((T) session);
                break;
            case NO_ANALYTICS:
                errorCallback.handleResult(Session.State.NO_ANALYTICS);
                break;
            case NOT_INITIALISED:
                errorCallback.handleResult(Session.State.NOT_INITIALISED);
                break;
            // Any other state is still passed to errorCallback unchanged, so every event ends in a
            // callback.
            default:
                StringUtils.newBuilder("Unknown session state: ").append(session.getState()).toString();
                errorCallback.handleResult(session.getState());
        }
    }
}
