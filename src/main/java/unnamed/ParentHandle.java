package unnamed;

/**
 * A child job's link to its parent job.
 */
public interface ParentHandle {
    Job getParent();
}
