/*
 * Holds the app-wide dependency component in a static field. initialize builds each module from
 * the given context, repositories and parameters, registers three of them through ClassUtils, then
 * assembles and stores the component, which getComponent hands out afterwards. initialize must run
 * before any getComponent call.
 */
package unnamed;

import android.content.Context;

import io.didomi.sdk.DidomiInitializeParameters;

public final class ComponentHolder {
    public static AppComponent2 component;

    /**
     * Throws the uninitialized-property exception when initialize has not stored a component yet;
     * the trailing throw null is never reached.
     */
    public static final AppComponent2 getComponent() {
        AppComponent2 appComponent = component;
        if (appComponent != null) {
            return appComponent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public static final void initialize(Context context, EventSource eventsRepository, UserAgent userAgentRepository, SettingsHolder organizationUserRepository, DidomiInitializeParameters parameters) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(userAgentRepository, "userAgentRepository");
        Intrinsics.checkNotNullParameter(organizationUserRepository, "organizationUserRepository");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        CoreModule coreModule = new CoreModule();
        ContextModule contextModule = new ContextModule(context);
        EventsModule eventsModule = new EventsModule(eventsRepository);
        ParametersModule parametersModule = new ParametersModule(parameters, userAgentRepository, organizationUserRepository);
        SdkModule sdkModule = new SdkModule();
        ClassUtils.register(contextModule, ContextModule.class);
        ClassUtils.register(parametersModule, ParametersModule.class);
        NetworkModule networkModule = new NetworkModule();
        StorageModule storageModule = new StorageModule();
        UiModule uiModule = new UiModule();
        ClassUtils.register(eventsModule, EventsModule.class);
        ConsentModule consentModule = new ConsentModule();
        VendorModule vendorModule = new VendorModule();
        // Each call builds a fresh component and replaces the stored one, so holders of an earlier
        // component keep the old graph.
        AppComponent2 build = new AppComponent2(coreModule, sdkModule, contextModule, parametersModule, networkModule, storageModule, uiModule, eventsModule, consentModule, vendorModule, null);
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        component = build;
    }
}
