package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lu.elletec.newmedia.rtl.services.ServicePushMigrate;

/**
 * The push SDK's state, held for the whole process: how it was set up at app start and the
 * handlers that notification events are handed to.
 */
public final class AppState {

    /** Set by the app before it calls init. */
    public static boolean initStarted;
    /** The settings the app builds before init. */
    public static Builder currentBuilder;
    /** The handlers given to init; a notification opened is handed to holder.callback. */
    public static Handlers holder;
    public static Context appContext;
    /** Set once a fetch of the user's state has succeeded. */
    public static boolean initialized;
    /** Waiting for the user's state; each hears the next fetch once. */
    public static final List<Listener> listeners = new ArrayList<>();
    public static boolean locationPrompted;
    public static SessionManager.Session session;
    public static StartupManager.State startupState;
    public static boolean startupReceived;
    /** The push service's API base URL: a setting, unset here, as that service is outside this build. */
    public static String apiUrl;
    private static OSSubscriptionState subscriptionState;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private AppState() {
    }

    /**
     * Starts the push SDK for this app (projectNumber: the sender id, appId: the push service's id
     * of the app; registering with that service is not part of this build) and keeps the handlers.
     */
    public static void init(Context context, String projectNumber, String appId, Object handler, Object extraHandler) {
        appContext = context.getApplicationContext();
        holder = new Handlers(handler, extraHandler);
        ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * The push service reports that the user opened a notification (launchUrl: its launch URL, or
     * null); it is handed to the handler the app gave init.
     */
    public static void notificationOpened(String launchUrl) {
        ((OpenedHandler) holder.callback).notificationOpened(new LaunchRequest(launchUrl));
    }

    /**
     * The push service registered this device under token: the subscription state takes it, and a
     * new token moves the app's older push subscription to it (ServicePushMigrate).
     */
    public static void setPushToken(String token) {
        OSSubscriptionState state = getSubscriptionState(appContext);
        boolean changed = !token.equals(state.pushToken);
        state.pushToken = token;
        if (changed) {
            state.d.a(state);
            JobIntentService.enqueueWork(appContext, ServicePushMigrate.class, ServicePushMigrate.className.hashCode(), new Intent().putExtra("token", token));
        }
    }

    /** The push subscription state of this process, created at the first call. */
    public static OSSubscriptionState getSubscriptionState(Context context) {
        if (subscriptionState == null) {
            subscriptionState = new OSSubscriptionState(state -> log(5, "Subscription changed: subscribed "
                    + subscriptionState.f + ", push token " + subscriptionState.pushToken, null));
        }
        return subscriptionState;
    }

    /** A startup input arrived: once init has run, the user's state is fetched for the listeners waiting. */
    public static void checkStartup() {
        if (startupReceived && appContext != null) {
            new CallbackDispatcher().run();
        }
    }

    /** Calls before init are refused (and logged). */
    public static boolean isCallBlocked(String method) {
        if (appContext == null) {
            log(3, method + " was called before init", null);
        }
        return appContext == null;
    }

    /** Logs at the SDK's levels: 1 fatal, 2 error, 3 warning, 4 info, 5 debug, 6 verbose. */
    public static void log(int level, String message, Throwable throwable) {
        Log.println(Math.max(Log.VERBOSE, 8 - level), "PushSdk", throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }

    /** The activity in front, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** Hears the user's state once it is fetched (null when there is none). */
    public interface Listener {
        void onResult(JSONObject json);
    }

    /** Hears how a prompt shown to the user ended. */
    public interface PromptListener {
    }

    public enum PromptResult {
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        LOCATION_PERMISSIONS_MISSING_MANIFEST
    }

    /** What the app hands init to hear of opened notifications. */
    public interface OpenedHandler {
        void notificationOpened(LaunchRequest result);
    }

    /** Keeps the resumed activity for getCurrentActivity. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Settings of the push SDK. */
    public static final class Builder {
        public Context context;
        public int displayMode;
        public boolean enabled;
        public Object handler;
        public Object extraHandler;

        public Builder(Context context, Object extraHandler) {
            this.context = context;
            this.extraHandler = extraHandler;
        }
    }

    /** What init was given. */
    public static final class Handlers {
        public final Object callback;
        public final Object extraCallback;

        public Handlers(Object callback, Object extraCallback) {
            this.callback = callback;
            this.extraCallback = extraCallback;
        }
    }
}
