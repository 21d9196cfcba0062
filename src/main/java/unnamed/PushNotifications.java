package unnamed;

import androidx.core.app.NotificationManagerCompat;

/**
 * The push SDK's shown notifications.
 */
public final class PushNotifications {
    private PushNotifications() {
    }

    /** Takes the notification of that Android id off the screen and marks it dismissed. */
    public static void removeNotification(int androidNotificationId) {
        NotificationManagerCompat.from(AppState.appContext).cancel(androidNotificationId);
        NotificationDbHelper.getInstance(AppState.appContext).markDismissed(androidNotificationId);
    }

    public static void log(int level, String message, Throwable throwable) {
        AppState.log(level, message, throwable);
    }
}
