/*
 * Returns the system power service from the context its provider supplies, looked up again on each
 * get and returned untyped.
 */
package unnamed;

import android.content.Context;

public final class PowerManagerProvider implements Provider {
    public final Provider<Context> contextProvider;

    public PowerManagerProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return contextProvider.get().getSystemService(Context.POWER_SERVICE);
    }
}
