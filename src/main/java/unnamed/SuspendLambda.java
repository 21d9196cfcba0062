package unnamed;

/**
 * The base of a suspend lambda's compiled body (CacheUpdateContinuation): create makes the
 * instance that runs one call, invokeSuspend runs it, and resumeWith hands its result, or the
 * exception it threw, on to the continuation that waits for it.
 */
@SuppressWarnings("rawtypes")
public abstract class SuspendLambda implements Continuation {
    private final Continuation<Object> completion;

    protected SuspendLambda(int arity, Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Continuation<Unit> create(Object value, Continuation<?> completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion == null ? EmptyContext.INSTANCE : completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable e) {
            outcome = new Result.Failure(e);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
