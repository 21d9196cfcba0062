package unnamed;

/**
 * A coroutine that is also its job: its context is the parent context with itself added. With
 * initParentJob, the parent context's job becomes its parent.
 */
public abstract class BaseCoroutine<T> extends AbstractCoroutineContextElement implements Job {
    public final CoroutineContext context;
    private ParentHandle parentHandle;

    public BaseCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(Job.Key.d);
        if (initParentJob) {
            Job parent = parentContext.get(Job.Key.d);
            this.parentHandle = parent == null ? null : () -> parent;
        }
        this.context = parentContext.plus(this);
    }

    /** Null when there is no parent job. */
    public ParentHandle getParentHandle() {
        return this.parentHandle;
    }

    /** Whether a cancellation throwable was handled here; by default it is not. */
    public boolean handleCancellation(Throwable th) {
        return false;
    }
}
