package unnamed;

/**
 * The kind of device the consent SDK runs on: its type ("sdk-ctv" on a TV) and the platform name
 * that the configuration request sends.
 */
public interface SdkConfig {
    String getType();

    String getName();
}
