package unnamed;

import android.app.Service;
import android.content.Context;

/**
 * Injects a service from the application's graph.
 */
public final class ServiceInjector {

    public static void attachContext(final InjectableService self, final Context newBase, final Service service) {
        InjectorFallback.get(newBase).activityInjector.inject(service);
    }
}
