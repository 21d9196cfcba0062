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
     * Starts the push SDK for this app (projectNumber: the sender id, appId: the push service's id
     * of the app; registering with that service is not part of this build) and keeps the handlers.
     */
    public static void init(Context context, String projectNumber, String appId, Object handler, Object extraHandler) {
        appContext = context.getApplicationContext();
        holder = new Handlers(handler, extraHandler);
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
