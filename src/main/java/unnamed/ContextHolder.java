package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The push SDK's notification handler: holds the application, from which an opened
 * notification starts the main activity.
 */
public final class ContextHolder implements AppState.OpenedHandler {
    public final Context context;

    public ContextHolder(Application application) {
        this.context = application;
    }

    @Override
    public void notificationOpened(LaunchRequest result) {
        new Handler(Looper.getMainLooper()).post(new LaunchMainRunnable(result));
    }
}
