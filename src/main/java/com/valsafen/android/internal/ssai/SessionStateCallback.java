/*
 * Handles session creation that ended in a state other than INITIALISED. It passes that state to
 * the controller's SessionInitCallback, then calls the wrapped callback with null, which the
 * controller's wrapper turns into the unchanged original source.
 */
package com.valsafen.android.internal.ssai;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;

public class SessionStateCallback implements RequestCallback<Session.State> {
    public final YoSpaceSsaiController controller;

    public final RequestCallback callback;

    public SessionStateCallback(YoSpaceSsaiController controller, RequestCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void handleResult(Session.State state) {
        YoSpaceSsaiController.getSessionInitCallback(controller).onSessionInitDone(state);
        callback.handleResult(null);
    }
}
