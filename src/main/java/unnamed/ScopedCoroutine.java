package unnamed;

/**
 * A coroutine that runs a scope's block as a child of the context's job.
 */
public class ScopedCoroutine<T> extends BaseCoroutine<T> {
    public ScopedCoroutine(CoroutineContext context) {
        super(context, true, true);
    }
}
