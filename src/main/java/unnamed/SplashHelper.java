package unnamed;

/**
 * Holds the preferences where the splash timing is kept.
 */
public class SplashHelper {

    public final AppPreferences preferences;
    public final PrefsStore preferencesHolder;

    public interface SplashListener {
    }

    public SplashHelper(final PrefsStore preferences) {
        this.preferences = preferences;
        this.preferencesHolder = preferences;
    }
}
