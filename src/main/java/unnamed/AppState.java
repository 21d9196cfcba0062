package unnamed;

import android.content.Context;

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

    private AppState() {
    }

    /**
     * Starts the push SDK for this app: projectNumber is the sender id, appId the push service's
     * id of the app.
     */
    public static void init(Context context, String projectNumber, String appId, Object handler, Object extraHandler) {
        appContext = context.getApplicationContext();
        holder = new Handlers(handler, extraHandler, projectNumber, appId);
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
        public final String projectNumber;
        public final String appId;

        public Handlers(Object callback, Object extraCallback, String projectNumber, String appId) {
            this.callback = callback;
            this.extraCallback = extraCallback;
            this.projectNumber = projectNumber;
            this.appId = appId;
        }
    }
}
