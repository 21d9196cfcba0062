/*
 * Returns the system notification service from the context its provider supplies, looked up again
 * on each get and returned untyped, as Object.
 */
package unnamed;

import android.content.Context;

public final class NotificationManagerProvider implements Provider {
    public final Provider<Context> contextProvider;

    public NotificationManagerProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
