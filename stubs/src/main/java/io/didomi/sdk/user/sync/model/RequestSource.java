// Stand-in for the consent SDK's sync model (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.user.sync.model;

/** The SDK and the app a sync request comes from. */
public class RequestSource {
    public final String sdkVersion;
    public final String platform;
    public final String appName;
    public final String appPackage;

    public RequestSource(String sdkVersion, String platform, String appName, String appPackage) {
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.appName = appName;
        this.appPackage = appPackage;
    }
}
