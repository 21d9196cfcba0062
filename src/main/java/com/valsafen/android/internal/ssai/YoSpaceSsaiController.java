/*
 * Handles each new source for server-side ad insertion. It tears down any previous session and
 * looks for a TypedSource carrying a YoSpaceDescription. If it finds one, it creates a
 * SessionManager for it and answers the caller only once session creation succeeds or fails. The
 * caller receives either the source rebuilt with the session's player URL or, on failure, the
 * original source; sources without such an entry pass straight through. One AdUiBridge, registered
 * with the JavaScript layer as yoSpaceClickTracker, is shared by every session manager this
 * controller creates.
 */
package com.valsafen.android.internal.ssai;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.ads.ssai.session.SessionInitCallback;
import com.valsafen.android.internal.ads.ssai.session.SessionManager;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.player.SourceHandler;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSsaiController implements SourceHandler {

    private final AdUiBridge uiBridge;
    private final JavaScriptExecutor javascript;

    private PlayerImpl player;
    private SessionManager sessionManager;

    private final SessionInitCallback sessionInitCallback;

    public YoSpaceSsaiController(PlayerImpl player, JavaScriptExecutor javascript, @NonNull SessionInitCallback sessionInitCallback) {
        this.player = player;
        this.javascript = javascript;
        this.sessionInitCallback = sessionInitCallback;
        uiBridge = new AdUiBridge(javascript);
        javascript.addJavaScriptInterface(uiBridge, "yoSpaceClickTracker");
    }

    /**
     * Static accessor through which SessionInitSourceCallback and SessionStateCallback report
     * session state.
     */
    public static SessionInitCallback getSessionInitCallback(YoSpaceSsaiController controller) {
        return controller.sessionInitCallback;
    }

    /**
     * Does nothing when there is no manager; clearing the field makes getSession return null until
     * the next source.
     */
    public void destroySession() {
        if (sessionManager != null) {
            sessionManager.destroy();
            sessionManager = null;
        }
    }

    /**
     * Returns null while there is no session manager, i.e. before handleNewSource has created one or
     * after destroySession.
     */
    public Session getSession() {
        return sessionManager != null ? sessionManager.getSession() : null;
    }

    @Override
    public void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback) {
        // The previous source's session is destroyed first, so at most one manager exists per
        // controller at a time.
        destroySession();

        boolean useYoSpaceSsaiSource = source != null && findYoSpaceSource(source) != null;

        if (useYoSpaceSsaiSource) {
            // Manage YoSpace session
            RequestCallback wrappedCallback = new RequestCallback<SourceDescription>() {
                @Override
                public void handleResult(SourceDescription newSource) {
                    if (newSource != null) {
                        callback.handleResult(newSource);
                    } else {
                        callback.handleResult(source);
                    }
                }
            };
            TypedSource yoSpaceSource = findYoSpaceSource(source);
            if (yoSpaceSource != null) {
                // YoSpace sessions
                sessionManager = SessionManager.create(player, yoSpaceSource, uiBridge);
                sessionManager.createSession(new SessionInitSourceCallback(this, source, yoSpaceSource, wrappedCallback),
                        new SessionStateCallback(this, wrappedCallback));
            } else {
                wrappedCallback.handleResult(null);
            }
        } else {
            callback.handleResult(source);
        }
    }

    private TypedSource findYoSpaceSource(SourceDescription source) {
        // Returns the first entry whose SSAI description is a YoSpaceDescription;
        // source.getSources() must not return null.
        for (TypedSource typedSource : source.getSources()) {
            SsaiDescription ssai = typedSource.getSsai();
            if (ssai != null && ssai instanceof YoSpaceDescription) {
                return typedSource;
            }
        }
        return null;
    }
}
