// Stand-in for the consent SDK's start parameters (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

/**
 * What Didomi.initialize is given: the API key of the app's consent notice, and optionally where
 * else the configuration comes from and which notice it targets.
 */
public class DidomiInitializeParameters {
    public final String apiKey;
    /** Asset of the local configuration; null: didomi_config.json. */
    public String localConfigurationPath;
    /** A configuration URL of the app's own, tried before the SDK's. */
    public String remoteConfigurationUrl;
    /** True: the configuration comes from the asset only. */
    public boolean disableDidomiRemoteConfig;
    public String noticeId;
    public String tvNoticeId;
    /**
     * Must be true for the SDK to start on a TV. The app gives only its API key: its TV support is
     * the setting (system property) didomi.androidTvEnabled, off unless set.
     */
    public boolean androidTvEnabled = Boolean.getBoolean("didomi.androidTvEnabled");

    public DidomiInitializeParameters(String apiKey) {
        this.apiKey = apiKey;
    }
}
