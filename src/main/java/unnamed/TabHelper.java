package unnamed;

/**
 * The main screen's tabs, refreshed by MainTabRefresher.
 */
public interface TabHelper {
    void refresh();
}
