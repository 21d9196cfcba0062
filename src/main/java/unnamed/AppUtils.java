package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * The push SDK's device helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The notifications of this app on the screen now. */
    public static StatusBarNotification[] getActiveNotifications(Context context) {
        return context.getSystemService(NotificationManager.class).getActiveNotifications();
    }
}
