package unnamed;

import android.content.Context;

/**
 * The process's dependency graph, built on first use with the backend base URL of the setting
 * api_base_url.
 */
public final class InjectorFallback implements HasSupportFragmentInjector {

    /**
     * Overrides the api_base_url setting when set before the graph is built (tests, launcher).
     */
    public static String baseUrl;
    private static InjectorFallback instance;

    public final Context context;
    public final AppComponent component;
    public final DispatchingInjector<Object> activityInjector;

    private InjectorFallback(final Context context) {
        this.context = context;
        this.component = new AppComponent(baseUrl != null ? baseUrl : context.getString(R.string.api_base_url), context, null);
        this.activityInjector = component.injectorMap();
    }

    /**
     * One graph per application instance.
     */
    public static synchronized InjectorFallback getInstance(final Context context) {
        final Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new InjectorFallback(application);
        }
        return instance;
    }

    public static InjectorFallback get(final Context context) {
        return getInstance(context);
    }

    public static HasSupportFragmentInjector findInjector(final Context context) {
        return getInstance(context);
    }

    @Override
    public AndroidInjector<Object> supportFragmentInjector() {
        return activityInjector;
    }
}
