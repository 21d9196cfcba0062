/*
 * Supplies the telephony system service, looked up from the Context that contextProvider gives.
 */
package unnamed;

import android.content.Context;

public final class TelephonyManagerProvider implements Provider {
    public final Provider<Context> contextProvider;

    public TelephonyManagerProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The lookup is done again on every call, and nothing is cached here.
        return contextProvider.get().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
