/*
 * Foreground service that plays a radio livestream with the ValsaFen player and sends playback
 * analytics. onCreate takes the wake and Wi-Fi locks, listens for phone calls, builds the headless
 * player and attaches its event listeners. onStartCommand sets the stream URL as the player source
 * and shows the foreground notification. tickRunnable runs once a second on the main handler while
 * a URL is set; it counts playing seconds and sends a heartbeat event every 30. Sending the same
 * URL again, or ACTION_STOP from the notification, stops the service. onDestroy releases what
 * onCreate acquired.
 */
package lu.elletec.newmedia.rtl.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;

import lu.elletec.newmedia.rtl.R;

import unnamed.CurrentTimeCallback;
import unnamed.InjectableService;
import unnamed.PlaybackEndedListener;
import unnamed.PlaybackPauseListener;
import unnamed.PlaybackPlayingListener;
import unnamed.PlaybackStartListener;
import unnamed.PlayerErrorListener;
import unnamed.ServiceInjector;

public class ServiceRadioLive extends Service implements InjectableService {
    public static final String className = ServiceRadioLive.class.getName();
    public static final String EXTRA_CONTENT_URL = className + ":livestream_url";
    public static final String EXTRA_STREAM_URL = className + ":livestream_url";
    public static final String EXTRA_WAKELOCK_TAG = className + ":wakelock";
    public static final String EXTRA_WIFILOCK_TAG = className + ":wifilock";
    public static final String ACTION_STOP = className + ":stop";

    /**
     * Fixed id shared by startForeground and by the cancel in onDestroy.
     */
    public static final int notificationId = className.hashCode();

    public NotificationManager notificationManager;
    public TelephonyManager telephonyManager;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public WifiManager wifiManager;
    public WifiManager.WifiLock wifiLock;

    /**
     * heartbeatCount is the value of the next heartbeat event, and tickCount counts playing
     * seconds. Both start at 1 and are not reset when the stream changes.
     */
    public int heartbeatCount = 1;
    public int tickCount = 1;

    /**
     * While this is true, tickRunnable keeps polling once a second without counting.
     */
    public boolean paused = true;
    public String contentUrl;
    /**
     * Looper.myLooper() is taken when the service is constructed, on the main thread, so ticks run
     * on the main thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A null URL or player ends the loop without posting it again; onStartCommand restarts
            // it.
            if (contentUrl == null) {
                return;
            }

            if (player == null) {
                return;
            }

            if(paused) {
                handler.postDelayed(this, 1_000);
                return;
            }

            // Asks the player for its current position; CurrentTimeCallback receives the result.
            player.requestCurrentTime(new CurrentTimeCallback(this));

            // Every 30 ticks a heartbeat event is sent
            if(tickCount % 30 == 0) {
                // Reached when tickCount is a multiple of 30. Tick 30 sends value 1 and tick 60
                // sends value 2, so one heartbeat goes out per 30 playing seconds, and paused
                // seconds do not count.
                final String url = contentUrl;
                ServiceAnalytics.enqueueEvent(ServiceRadioLive.this, new AnalyticsEvent(
                        "audio", "heartbeat", url, heartbeatCount++));
            }

            // Post tick
            tickCount++;
            handler.postDelayed(this, 1_000);
        }
    };

    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing or an active call pauses playback. On idle, any paused player is resumed,
            // whatever paused it.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        if (player.isPaused()) {
                            player.play();
                        }
                    }
            }
        }
    };

    /**
     * Create intent to start the radio service
     *
     * @param context Context to use
     * @return Intent to use
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, ServiceRadioLive.class);
    }

    /**
     * Creates an intent to play the specified livestream
     *
     * @param context Context to use
     * @param contentUrl URL to the livestream
     * @return Intent to use when starting the service
     */
    public static Intent createPlayIntent(final Context context, final String contentUrl) {
        final Bundle b = new Bundle();
        b.putString(EXTRA_CONTENT_URL, contentUrl);
        // The URL is stored under EXTRA_CONTENT_URL, the key onStartCommand reads.
        return (new Intent(context, ServiceRadioLive.class)).putExtras(b);
    }

    public ValsaFenView valsaFenView = null;
    public Player player = null;

    @SuppressLint("WakelockTimeout")
    @Override
    public void onCreate() {
        attachContext(getApplicationContext(), this);
        // Guards against setting up a second player, second locks and second listeners.
        if (player != null) {
            return;
        }

        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, EXTRA_WAKELOCK_TAG);
        if (!wakeLock.isHeld()) {
            // The wake lock is acquired without a timeout and held until onDestroy.
            wakeLock.acquire();
        }

        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                EXTRA_WIFILOCK_TAG);
        // A null Wi-Fi lock is tolerated here and in onDestroy. When present, it keeps Wi-Fi in
        // high-performance mode until onDestroy.
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // If this run finds no URL yet, it ends at the null check. onStartCommand removes it and
        // posts it again, so only one loop runs.
        handler.post(tickRunnable);

        // Chromeless player with its license read from a string resource by id.
        final ValsaFenConfig config = new ValsaFenConfig
                .Builder()
                .chromeless(true)
                .license(getString(2131821090))
                .build();
        valsaFenView = new ValsaFenView(this, config);

        player = valsaFenView.getPlayer();
        // Autoplay lets setSource in onStartCommand start playback without a play call.
        player.setAutoplay(true);
        // The error listener is a shared instance, while the playback listeners each receive this
        // service.
        player.addEventListener(PlayerEventTypes.ERROR, PlayerErrorListener.INSTANCE);

        player.addEventListener(PlayerEventTypes.PLAY, new PlaybackStartListener(this));
        player.addEventListener(PlayerEventTypes.PAUSE, new PlaybackPauseListener(this));
        player.addEventListener(PlayerEventTypes.ENDED, new PlaybackEndedListener(this));
        player.addEventListener(PlayerEventTypes.PLAYING, new PlaybackPlayingListener(this));
    }

    @Override
    public void onDestroy() {
        Toast.makeText(
                this,
                getString(R.string.radio_stopped),
                Toast.LENGTH_SHORT
        ).show();

        notificationManager.cancel(notificationId);
        // Stops the tick loop before the player view is destroyed.
        handler.removeCallbacks(tickRunnable);

        valsaFenView.onDestroy();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        // Ends the call-state callbacks registered in onCreate.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent is ignored, and this call returns START_REDELIVER_INTENT rather than
            // the START_STICKY used elsewhere.
            return START_REDELIVER_INTENT;
        }

        if (ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
            return START_STICKY;
        }

        final String myUrl = intent.getExtras().getString(EXTRA_CONTENT_URL);
        // Starting again with the URL that is already playing acts as a toggle and stops the
        // service. A different URL replaces the source.
        if (contentUrl != null && contentUrl.equals(myUrl)) {
            stopSelf();
            return START_STICKY;
        }
        contentUrl = myUrl;

        final String title = getString(R.string.radio_notification_title);
        final Intent i = new Intent(this, ServiceRadioLive.class);
        i.setAction(ACTION_STOP);

        // The same stop intent is both the content intent and the delete intent, so tapping or
        // swiping away the notification delivers ACTION_STOP here. FLAG_CANCEL_CURRENT replaces an
        // earlier one.
        final PendingIntent pintent = PendingIntent.getService(this, 0,
                i, PendingIntent.FLAG_CANCEL_CURRENT);
        // The channel id is the app_radio_title string.
        final Notification n = new NotificationCompat
                .Builder(this, getString(R.string.app_radio_title))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setDeleteIntent(pintent)
                .setContentIntent(pintent)
                .setAutoCancel(false)
                .setOngoing(true)
                .build();

        // The foreground notification uses the same id that onDestroy cancels.
        startForeground(notificationId, n);

        SourceDescription source = SourceDescription.Builder.sourceDescription(
                        TypedSource.Builder.typedSource(contentUrl)
                        .build())
                .build();
        player.setSource(source);
        // Removing queued runs first means a restart never leaves two loops ticking.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);

        return START_STICKY;
    }

    @Override
    public void attachContext(final Context newBase, final Service service) {
        ServiceInjector.attachContext(this, newBase, service);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding returns no interface.
        return null;
    }
}
