package unnamed;

/**
 * Base of the dispatchers that decide which thread a coroutine runs on; each is the context
 * element under the shared KEY, so a context holds at most one.
 */
public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<CoroutineDispatcher> KEY = new CoroutineContext.Key<CoroutineDispatcher>() {
    };

    public CoroutineDispatcher() {
        super(KEY);
    }
}
