package unnamed;

/**
 * The default encoders' shared instance.
 */
public final class EncoderDefaults {
    public static final class Instance {
    }

    public static final Instance INSTANCE = new Instance();

    private EncoderDefaults() {
    }
}
