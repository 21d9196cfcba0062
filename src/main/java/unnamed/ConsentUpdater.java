package unnamed;

/** What ScheduledTask runs. */
public interface ConsentUpdater {
    void updateAll(boolean flag, int first, int second);
}
