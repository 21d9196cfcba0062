/*
 * Session manager for live streams that creates a SessionLive and feeds it timed metadata read
 * from the player's text tracks. A TimedMetadataHandler watches metadata tracks and pushes
 * TimedMetadata into metadataSource. start registers metadataSource with the session and begins
 * watching tracks; destroy removes the handler's track listeners.
 */
package com.valsafen.android.internal.ssai.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.ssai.AdUiBridge;
import com.valsafen.android.internal.source.PlayerImpl;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

public class LiveSessionManager extends SessionManager<SessionLive> {
    private final EventSourceImpl<TimedMetadata> metadataSource = new EventSourceImpl<>();
    private final TimedMetadataHandler id3Handler;

    public LiveSessionManager(PlayerImpl player, TypedSource source, AdUiBridge uiBridge) {
        super(player, source, uiBridge);
        this.id3Handler = new TimedMetadataHandler(player.getTextTracks(), metadataSource);
    }

    @Override
    public void start() {
        super.start();
        session.setTimedMetadataSource(metadataSource);
        // Only metadata tracks added to the list after this call get exit-cue processors.
        id3Handler.addTrackListeners();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void createSession(RequestCallback<SessionLive> doneCallback, RequestCallback<Session.State> errorCallback) {
        // SessionEventHandler sends an INITIALISED session through SessionCreatedCallback to
        // doneCallback and any other state to errorCallback.
        SessionLive.create(new SessionEventHandler<>(new SessionCreatedCallback(this, doneCallback), errorCallback), getSessionConfig());
    }

    @Override
    public void destroy() {
        super.destroy();
        id3Handler.removeTrackListeners();
    }
}
