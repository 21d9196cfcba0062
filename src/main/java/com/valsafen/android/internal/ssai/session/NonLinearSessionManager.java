/*
 * Session manager for non-linear sessions. createSession starts a SessionNonLinear with
 * getSessionConfig(); SessionEventHandler sends an INITIALISED session through
 * SessionCreatedCallback to doneCallback and any other state to errorCallback. Unlike the live
 * manager, it adds no timed-metadata handling.
 */
package com.valsafen.android.internal.ssai.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.ssai.AdUiBridge;
import com.valsafen.android.internal.source.PlayerImpl;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionNonLinear;

public class NonLinearSessionManager extends SessionManager<SessionNonLinear> {
    public NonLinearSessionManager(PlayerImpl player, TypedSource source, AdUiBridge uiBridge) {
        super(player, source, uiBridge);
    }

    @Override
    public void createSession(RequestCallback<SessionNonLinear> doneCallback, RequestCallback<Session.State> errorCallback) {
        SessionNonLinear.create(new SessionEventHandler<>(new SessionCreatedCallback(this, doneCallback), errorCallback), getSessionConfig());
    }
}
