package unnamed;

import android.content.Context;

/**
 * Module of the application context the consent SDK runs in.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
