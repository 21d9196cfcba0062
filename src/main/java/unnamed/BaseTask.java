package unnamed;

/**
 * A named task of a queue (ScheduledTask): getDelay runs it once and says when to run it again
 * (-1: never). Nothing in the program queues one.
 */
public abstract class BaseTask {
    protected BaseTask(String name, boolean cancelable) {
    }

    public abstract long getDelay();
}
