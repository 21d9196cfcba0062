package unnamed;

/**
 * The consent SDK's configuration as read under TCF v1.
 */
public final class SdkConfigurationV1 extends SdkConfiguration {
}
