/*
 * Extends SimpleExoPlayer with the pieces the player bridge needs. One dispatcher sends answers
 * back to the script. A DRM session manager is built around a wrapper whose real key-request
 * callback can be set later. A TrackLoader re-prepares the last prepared source. prepare remembers
 * the media source it is given, and TrackLoader.reload uses that stored source. TrackLoader also
 * forwards video formats chosen by TrackWrapper to this player's onVideoInputFormat.
 */
package com.valsafen.android.internal.exo;

import com.valsafen.android.internal.dispatch.CallbackDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.drm.DefaultDrmSessionManager;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;
import com.valsafen.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.UUID;

/**
 * The native player behind the player bridge. Answers to script go through one callback
 * dispatcher, to the page's "exoJSCallbackHandler" object.
 */
public class PlayerAdapter extends SimpleExoPlayer {
    static final String JS_CALLBACK_HANDLER = "exoJSCallbackHandler";

    private final CallbackDispatcher callbackDispatcher;
    private final DrmCallbackWrapper drmCallbackWrapper = new DrmCallbackWrapper();
    /**
     * The manager holds the wrapper, not a fixed callback, so setCallbackHandler can redirect key
     * requests after the manager exists. Field initializers run in textual order, so the wrapper
     * is already built when this line reads it.
     */
    private final DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = new DefaultDrmSessionManager<>(drmCallbackWrapper);
    private final TrackLoader trackLoader = new TrackLoader();
    /**
     * Null until the first prepare call. While it is null, TrackLoader.reload does nothing.
     */
    private MediaSource mediaSource;

    public PlayerAdapter(JavaScriptExecutor javaScript) {
        this.callbackDispatcher = new CallbackDispatcher(javaScript, JS_CALLBACK_HANDLER);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // Remembered so that TrackLoader.reload can prepare this same source again later.
        this.mediaSource = mediaSource;
        super.prepare(mediaSource, resetPosition, resetState);
    }

    /**
     * Returns the same object as getCallbackDispatcher, typed as the callback package's
     * CallbackDispatcher. This compiles only because the dispatch class is assignable to that
     * type.
     */
    public com.valsafen.android.internal.callback.CallbackDispatcher getCallbackHandler() {
        return callbackDispatcher;
    }

    public CallbackDispatcher getCallbackDispatcher() {
        return callbackDispatcher;
    }

    public DefaultDrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager() {
        return drmSessionManager;
    }

    public DrmCallbackWrapper getDrmCallbackWrapper() {
        return drmCallbackWrapper;
    }

    public TrackLoader getTrackLoader() {
        return trackLoader;
    }

    /**
     * Loads the prepared source's tracks into the renderers again.
     */
    public class TrackLoader {
        /**
         * TrackLoader is an inner class, so this reads the adapter's current mediaSource on every
         * call. A later prepare with a different source is therefore picked up.
         */
        public void reload() {
            if (mediaSource != null) {
                // For a TheoMediaSource, this re-selects each track's format and then runs its
                // track-selected callback.
                mediaSource.prepareSource();
            }
        }

        void onVideoFormatSelected(Format format) {
            // Calls the enclosing adapter's onVideoInputFormat. TrackWrapper reaches the player
            // only through this package-private method.
            onVideoInputFormat(format);
        }
    }

    /**
     * The DRM session manager's callback; it hands key requests to the callback that the current
     * DRM configuration chose.
     */
    public static class DrmCallbackWrapper implements MediaDrmCallback {
        /**
         * Null until setCallbackHandler is called; it can be replaced at any time.
         */
        private MediaDrmCallback callbackHandler;

        public void setCallbackHandler(MediaDrmCallback callbackHandler) {
            this.callbackHandler = callbackHandler;
        }

        @Override
        public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
            // With no handler, a key request fails with an IOException. The DRM session sees an
            // ordinary request failure rather than a NullPointerException.
            if (callbackHandler == null) {
                throw new IOException("No DRM configuration set");
            }
            return callbackHandler.executeKeyRequest(uuid, request);
        }
    }
}
