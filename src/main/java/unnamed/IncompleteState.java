package unnamed;

/**
 * State of a job that has not completed yet.
 */
public interface IncompleteState {
    boolean isActive();

    /** The job's completion handlers, or null when it has none. */
    JobNodeList getList();
}
