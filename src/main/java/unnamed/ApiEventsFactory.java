package unnamed;

import androidx.preference.PreferenceManager;

import io.didomi.sdk.apiEvents.ApiEventType;

import java.util.UUID;

/**
 * Makes the events sent to the consent SDK's API, each with a new id, for this app (package and
 * API key) and this device's user (the SDK's fallback id).
 */
public final class ApiEventsFactory {
    public final SdkEnvironment contextHelper;
    public final ConfigurationLoader configurationRepository;

    public ApiEventsFactory(SdkEnvironment contextHelper, ConfigurationLoader configurationRepository) {
        this.contextHelper = contextHelper;
        this.configurationRepository = configurationRepository;
    }

    public ApiEvent createEvent(ApiEventType type, Object parameters) {
        String userId = PreferenceManager.getDefaultSharedPreferences(contextHelper.context).getString("Didomi_Fallback_Id", null);
        return new ApiEvent(UUID.randomUUID().toString(), type.value, System.currentTimeMillis(),
                new ApiEvent.Source(contextHelper.appPackageName, configurationRepository.getApiKey(), contextHelper.getConfig().getName(), contextHelper.sdkVersion),
                new ApiEvent.User(userId), parameters);
    }
}
