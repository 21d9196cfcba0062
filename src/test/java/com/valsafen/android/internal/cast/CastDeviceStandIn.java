/*
 * Backs the cast framework with Mockito mocks whose answers hang on one castState field:
 * getCastState, getCurrentCastSession and isConnected read it at call time, so a single connect()
 * moves them all from not connected to connected and then tells the listeners the code under test
 * registered. The two static mocks are opened as the object is built and closed by close();
 * Mockito static mocks only act on the thread that opened them, which is why the main-thread rule
 * holds.
 */
package com.valsafen.android.internal.cast;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.mockito.MockedStatic;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the device side of casting, which this host lacks: the cast framework's
 * work is done by Play services on a phone, and by a Chromecast on the network. While open,
 * Play services report available and CastContext.getSharedInstance answers with a context whose
 * session manager, after connect(), holds a session to "Living room TV". That session's
 * RemoteMediaClient records every call (Mockito keeps them) and answers each request at once
 * with success. Open it on the main thread before the player view is made; close it after.
 */
public class CastDeviceStandIn implements AutoCloseable {

    /**
     * Public so tests can verify calls on them, as CastBridgesTest does on remoteMediaClient.
     */
    public final CastContext castContext = mock(CastContext.class);
    public final CastSession session = mock(CastSession.class);
    public final RemoteMediaClient remoteMediaClient = mock(RemoteMediaClient.class);
    /**
     * Open from construction; if close() is skipped, a later mockStatic of the same class on this
     * thread fails.
     */
    private final MockedStatic<GoogleApiAvailability> availabilityStatic = mockStatic(GoogleApiAvailability.class);
    private final MockedStatic<CastContext> castContextStatic = mockStatic(CastContext.class);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    /**
     * Starts as not connected; connect() is the only thing that changes it.
     */
    private int castState = CastState.NOT_CONNECTED;

    @SuppressWarnings("unchecked")
    public CastDeviceStandIn() {
        GoogleApiAvailability availability = mock(GoogleApiAvailability.class);
        // SUCCESS makes Play services look available to any availability check.
        when(availability.isGooglePlayServicesAvailable(any(Context.class))).thenReturn(ConnectionResult.SUCCESS);
        availabilityStatic.when(GoogleApiAvailability::getInstance).thenReturn(availability);
        castContextStatic.when(() -> CastContext.getSharedInstance(any(Context.class))).thenReturn(castContext);

        SessionManager sessionManager = mock(SessionManager.class);
        when(castContext.getSessionManager()).thenReturn(sessionManager);
        // thenAnswer rather than thenReturn so each call sees the current castState, not the value
        // at stubbing time.
        when(castContext.getCastState()).thenAnswer(invocation -> castState);
        // A real selector for the default receiver's cast category, so code reading it gets a
        // usable value rather than null.
        when(castContext.getMergedSelector()).thenReturn(new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build());
        // Registrations are kept in a real list so connect() can call back exactly the listeners
        // still added.
        doAnswer(invocation -> castStateListeners.add(invocation.getArgument(0))).when(castContext).addCastStateListener(any());
        doAnswer(invocation -> castStateListeners.remove(invocation.getArgument(0))).when(castContext).removeCastStateListener(any());
        // No session exists until connect(); afterwards the same session mock is always returned.
        when(sessionManager.getCurrentCastSession()).thenAnswer(invocation -> castState == CastState.CONNECTED ? session : null);

        CastDevice device = mock(CastDevice.class);
        when(device.getFriendlyName()).thenReturn("Living room TV");
        when(session.getCastDevice()).thenReturn(device);
        when(session.getRemoteMediaClient()).thenReturn(remoteMediaClient);
        when(session.isConnected()).thenAnswer(invocation -> castState == CastState.CONNECTED);

        RemoteMediaClient.MediaChannelResult result = mock(RemoteMediaClient.MediaChannelResult.class);
        when(result.getStatus()).thenReturn(new Status(CommonStatusCodes.SUCCESS));
        PendingResult<RemoteMediaClient.MediaChannelResult> answered = mock(PendingResult.class);
        // Every request returns this result, which calls its callback at once, on the calling
        // thread, with a SUCCESS status, so the code sees each request finish without waiting.
        doAnswer(invocation -> {
            ((ResultCallback<RemoteMediaClient.MediaChannelResult>) invocation.getArgument(0)).onResult(result);
            return null;
        }).when(answered).setResultCallback(any());
        // Reports a media session already running on the receiver, which the code can join.
        when(remoteMediaClient.hasMediaSession()).thenReturn(true);
        when(remoteMediaClient.requestStatus()).thenReturn(answered);
        when(remoteMediaClient.seek(any(MediaSeekOptions.class))).thenReturn(answered);
        when(remoteMediaClient.setPlaybackRate(anyDouble())).thenReturn(answered);
        when(remoteMediaClient.load(any(MediaInfo.class), any(MediaLoadOptions.class))).thenReturn(answered);
    }

    /**
     * The session to the device connects, and the cast framework tells its cast state listeners.
     */
    public void connect() {
        castState = CastState.CONNECTED;
        // Iterates over a copy so a listener that adds or removes listeners while being told
        // cannot break the loop.
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(castState);
        }
    }

    @Override
    public void close() {
        // Releases both static mocks, in the reverse of the order they were opened.
        castContextStatic.close();
        availabilityStatic.close();
    }
}
