/*
 * Builds a new NotificationHolder on each get, from the notification manager its provider
 * supplies, and caches nothing, so every call returns a fresh holder.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationHolderProvider implements Provider {
    public final Provider<NotificationManager> notificationManagerProvider;

    public NotificationHolderProvider(final Provider<NotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public Object get() {
        return new NotificationHolder(notificationManagerProvider.get());
    }
}
