package unnamed;

/**
 * The consent SDK on a phone or tablet.
 */
public final class DefaultModeProvider implements SdkConfig {
    @Override
    public String getType() {
        return "sdk-mobile";
    }

    @Override
    public String getName() {
        return "app";
    }
}
