/*
 * Sets up app-wide services when the process starts, in this order: dependency injection, the
 * Didomi consent SDK, Gigya, then the OneSignal setup read from manifest meta-data. The
 * consent-ready task receives whatever component holds after injection.
 */
package lu.elletec.newmedia.rtl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gigya.android.sdk.Gigya;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.events.EventListener;

import java.util.HashMap;
import java.util.Objects;

import unnamed.AppState;
import unnamed.BridgeMessage;
import unnamed.ConsentResetTask;
import unnamed.ContextHolder;
import unnamed.DidomiConfig;
import unnamed.DispatchingInjector;
import unnamed.InjectorFallback;
import unnamed.PrefsStore;

/**
 * Main application class,
 * responsible for global initialization
 */
public class ApplicationMain extends Application {

    public static final String CLASS_NAME = ApplicationMain.class.getName();
    public PrefsStore component;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate() {

        super.onCreate();

        // DI injection
        DispatchingInjector<Object> injector = InjectorFallback.getInstance(this).activityInjector;
        Objects.requireNonNull(injector, "ApplicationlessInjection.activityInjector() returned null");
        // Must run before component is read below; until then the field holds its default null.
        injector.inject(this);

        PrefsStore store = this.component;
        HashMap<DidomiConfig.DidomiKey, EventListener> listeners = DidomiConfig.eventListeners;
        Context applicationContext = getApplicationContext();
        // failures of the consent SDK are ignored
        try {
            Didomi.getInstance()
                    .initialize(this, new DidomiInitializeParameters(applicationContext.getString(2131820725)));
        } catch (Exception e) {
        }
        try {
            // Attempted even if initialize threw, since each call has its own try block.
            Didomi.getInstance().onReady(new ConsentResetTask(store));
        } catch (Exception e) {
        }

        Gigya.setApplication(this);

        // initialize Gigya
        Gigya.getInstance( BridgeMessage.class );

        // initialize OneSignal
        boolean wasStarted = AppState.initStarted;
        AppState.initStarted = true;
        AppState.Builder builder = new AppState.Builder(this, null);
        builder.displayMode = 3;
        builder.enabled = true;
        builder.handler = new ContextHolder(this);
        // init later reads handler and extraHandler back from this published builder.
        AppState.currentBuilder = builder;
        Context context = builder.context;
        // The context is moved into a local and cleared from the builder; the local is what the
        // meta-data lookup and init use.
        builder.context = null;
        try {
            // If the manifest has no meta-data, metaData is null and the NullPointerException is
            // caught below.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumberValue = metaData.getString("onesignal_google_project_number");
            // the first four characters of the stored value are skipped
            String projectNumber = projectNumberValue != null && projectNumberValue.length() > 4
                    ? projectNumberValue.substring(4)
                    : projectNumberValue;
            String appId = metaData.getString("onesignal_app_id");
            AppState.Builder current = AppState.currentBuilder;
            AppState.init(context, projectNumber, appId, current.handler, current.extraHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
