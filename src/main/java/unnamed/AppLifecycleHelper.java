package unnamed;

/**
 * Tracks whether the app's main screen is active.
 */
public class AppLifecycleHelper {

    public boolean active;

    public void init() {
        setActive(true);
    }

    public void setActive(final boolean active) {
        this.active = active;
    }
}
