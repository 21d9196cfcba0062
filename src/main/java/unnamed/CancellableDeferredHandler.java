/*
 * Coroutine with a Unit result that passes true as the base's second argument and reports
 * cancellation throwables through ClassUtils.handleCoroutineException.
 */
package unnamed;

public class CancellableDeferredHandler extends BaseCoroutine<Unit> {
    public CancellableDeferredHandler(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Override
    public boolean handleCancellation(Throwable th) {
        ClassUtils.handleCoroutineException(this.context, th);
        return true;
    }
}
