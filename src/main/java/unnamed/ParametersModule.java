package unnamed;

import io.didomi.sdk.DidomiInitializeParameters;

/**
 * Module of what the app hands to Didomi.initialize: the parameters, the user agent and the settings.
 */
public final class ParametersModule {
    public final DidomiInitializeParameters parameters;
    public final UserAgent userAgent;
    public final SettingsHolder settingsHolder;

    public ParametersModule(DidomiInitializeParameters parameters, UserAgent userAgent, SettingsHolder settingsHolder) {
        this.parameters = parameters;
        this.userAgent = userAgent;
        this.settingsHolder = settingsHolder;
    }
}
