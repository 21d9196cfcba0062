/*
 * Runs when a session finishes initialising. It first reports INITIALISED to the controller's
 * SessionInitCallback. It then passes on the source that SourceHelper.createCopyWithOtherSource
 * builds from originalSource, yoSpaceSource and the session's player URL.
 */
package com.valsafen.android.internal.ssai;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.source.SourceHelper;
import com.yospace.android.hls.analytic.Session;

public class SessionInitSourceCallback implements RequestCallback<Session> {
    public final SourceDescription originalSource;

    public final YoSpaceSsaiController controller;

    public final TypedSource yoSpaceSource;

    public final RequestCallback callback;

    public SessionInitSourceCallback(YoSpaceSsaiController controller, SourceDescription originalSource, TypedSource yoSpaceSource, RequestCallback callback) {
        this.controller = controller;
        this.originalSource = originalSource;
        this.yoSpaceSource = yoSpaceSource;
        this.callback = callback;
    }

    @Override
    public void handleResult(Session session) {
        // Done before the result is passed on, so the init listener is notified before the caller
        // receives the new source.
        YoSpaceSsaiController.getSessionInitCallback(controller).onSessionInitDone(Session.State.INITIALISED);
        SourceDescription source = SourceHelper.createCopyWithOtherSource(originalSource, yoSpaceSource, session.getPlayerUrl());
        callback.handleResult(source);
    }
}
