/*
 * Stores the system NotificationManager passed to its constructor in a final field.
 */
package unnamed;

import android.app.NotificationManager;

public class NotificationHolder {
    public final NotificationManager notificationManager;

    public NotificationHolder(final NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }
}
