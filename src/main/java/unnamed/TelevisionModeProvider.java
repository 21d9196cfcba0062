package unnamed;

/**
 * The consent SDK on a TV.
 */
public final class TelevisionModeProvider implements SdkConfig {
    @Override
    public String getType() {
        return "sdk-ctv";
    }

    @Override
    public String getName() {
        return "ctv";
    }
}
