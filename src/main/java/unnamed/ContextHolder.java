package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The push SDK's notification handler: holds the application, from which an opened
 * notification starts the main activity.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Application application) {
        this.context = application;
    }
}
