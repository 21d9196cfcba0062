/*
 * Looks up the Wi-Fi system service on the application context of the provided context, anew on
 * every get() call.
 */
package unnamed;

import android.content.Context;

public final class WifiManagerProvider implements Provider {
    public final Provider<Context> contextProvider;

    public WifiManagerProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return contextProvider.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
