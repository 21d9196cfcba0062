/*
 * Started service that posts a Parcelable payload to a caller-given URL and reports the outcome as
 * toasts. createIntent packs the URL and the payload. Each onStartCommand shows an ongoing
 * notification, records an asynchronous Retrofit call in pendingCalls and enqueues it.
 * uploadCallback removes finished calls and stops the service once the list is empty. Tapping the
 * notification sends an ACTION_STOP_UPLOAD broadcast, and stopReceiver turns it into cancelling
 * every pending call and stopping the service. ToastHandler shows all messages on the main thread.
 */
package lu.elletec.newmedia.rtl.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lu.elletec.newmedia.rtl.R;

import unnamed.ApiResponse;
import unnamed.InjectableService;
import unnamed.PostPayload;
import unnamed.ServiceInjector;

public class ServicePostData extends Service implements InjectableService  {
    public static final String className = ServicePostData.class.getName();
    /**
     * A single id, so every upload shares one notification, which onDestroy cancels.
     */
    public static final int notificationId = className.hashCode();
    private static final String EXTRA_POST_URL = "post_url";
    private static final String EXTRA_POST_DATA = "post_data";
    private static final String ACTION_STOP_UPLOAD = "service_upload_file.action.stop_upload";

    public NotificationManager notificationManager;
    public ApiService apiService;

    public ToastHandler responseHandler;

    /**
     * Calls still in flight. onStartCommand adds them and both callback paths remove them; when
     * the list becomes empty, the service stops.
     */
    private final List<Call<ApiResponse>> pendingCalls = new ArrayList<>();

    /**
     * Retrofit calls onFailure for transport errors and onResponse for any HTTP reply. A non-2xx
     * reply has a null body() and falls back to the stored message. Both paths toast on the main
     * thread, except for a cancelled upload, and stop the service once no other upload is pending.
     */
    public final Callback<ApiResponse> uploadCallback = new Callback<ApiResponse>() {
        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            pendingCalls.remove(call);
            // Cancelled calls, such as those cancelled by stopReceiver, end here without a toast.
            if (!call.isCanceled()) {
                final Message msg = Message.obtain();
                msg.obj = getString(R.string.upload_failed);
                responseHandler.sendMessage(msg);
            }
            if (pendingCalls.isEmpty()) {
                stopSelf();
            }
        }

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            final ApiResponse myResponse = response.body();
            final Message msg = Message.obtain();

            if (myResponse != null) {
                msg.obj = myResponse.getMessage();
            } else {
                msg.obj = getString(R.string.upload_failed);
            }
            responseHandler.sendMessage(msg);
            pendingCalls.remove(call);
            if (pendingCalls.isEmpty()) {
                stopSelf();
            }
        }
    };

    /**
     * Create intent to upload post data
     * @param context Context to use
     * @param postUrl URL to post to
     * @param postData Post data
     * @return Intent to use
     */
    public static Intent createIntent(final Context context, final String postUrl,
                                      final Parcelable postData) {
        final Bundle b = new Bundle();
        b.putString(EXTRA_POST_URL, postUrl);
        b.putParcelable(EXTRA_POST_DATA, postData);

        return (new Intent(context, ServicePostData.class)).putExtras(b);
    }

    public static class ToastHandler extends Handler {
        /**
         * This field is static, so each new ToastHandler replaces the context that every instance
         * uses.
         */
        public static WeakReference<Context> contextRef;

        public ToastHandler(final Context context) {
            super(Looper.getMainLooper());

            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            // The context is weakly held; once it has been collected, messages are dropped without
            // a toast.
            final Context context = contextRef.get();
            if (context == null) {
                return;
            }

            // msg.obj is cast to String. The callbacks put either the response message or the
            // upload_failed string there.
            Toast.makeText(
                    context,
                    (String) msg.obj,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onCreate() {
        attachContext(getApplicationContext(), this);
        // Listen for broadcasts
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_STOP_UPLOAD);
        // Registered with the context, so the notification's broadcast reaches stopReceiver. It
        // is unregistered in onDestroy.
        registerReceiver(stopReceiver, filter);

        // The handler is bound to the main looper, so Retrofit callbacks on any thread can show
        // toasts.
        responseHandler = new ToastHandler(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        // Removes the shared upload notification when the service ends.
        notificationManager.cancel(notificationId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Under START_STICKY, a restart after the process is killed delivers a null intent. There
        // is nothing to upload then, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_STICKY;
        }

        final Bundle b = (intent.getExtras() == null ? new Bundle() : intent.getExtras());
        // The pending intent sends ACTION_STOP_UPLOAD as a broadcast when the notification is
        // tapped. FLAG_ONE_SHOT lets it fire only once.
        final PendingIntent pintent = PendingIntent.getBroadcast(this, 0,
                    (new Intent()).setAction(ACTION_STOP_UPLOAD), PendingIntent.FLAG_ONE_SHOT);

        final Notification n = new NotificationCompat.Builder(this, "post")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.upload_notification_title))
                    .setAutoCancel(false)
                    .setContentIntent(pintent)
                    .setOngoing(true)
                    .setProgress(0, 0, false)
                    .build();
        // From Android O, a notification needs an existing channel. The "post" channel is created
        // here before notify and matches the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("post", getString(R.string.upload_notification_title), NotificationManager.IMPORTANCE_LOW));
        }
        // The notification is shown before the payload is checked, so a start without a payload
        // also shows it until onDestroy cancels it.
        notificationManager.notify(notificationId, n);

        final Parcelable postData = b.getParcelable(EXTRA_POST_DATA);

        if (postData == null) {
            stopSelf();
            return START_STICKY;
        }

        // PostPayload instances are given this service before the upload starts.
        if (postData instanceof PostPayload) {
            ((PostPayload) postData).attachService(this);
        }

        Toast.makeText(
                this,
                getString(R.string.upload_started),
                Toast.LENGTH_SHORT
        ).show();

        // Asynchronous. uploadCallback calls stopSelf() only once no other upload is pending.
        final Call<ApiResponse> call = apiService
                .postData(b.getString(EXTRA_POST_URL), postData);
        // The call is added before enqueue, so a callback, however quick, finds it in the list.
        pendingCalls.add(call);
        call.enqueue(uploadCallback);

        return START_STICKY;
    }

    @Override
    public void attachContext(final Context newBase, final Service service) {
        ServiceInjector.attachContext(this, newBase, service);
    }

    /**
     * Receives cancel broadcasts. Incoming broadcasts need to be LOCAL ones!
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared ignoring case, and a null action is ignored.
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equalsIgnoreCase(ACTION_STOP_UPLOAD)) {
                // Iterates over a copy because cancelling a call leads onFailure to remove it from
                // pendingCalls.
                for (final Call<ApiResponse> call : new ArrayList<>(pendingCalls)) {
                    call.cancel();
                }
                stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding returns no interface.
        return null;
    }
}
