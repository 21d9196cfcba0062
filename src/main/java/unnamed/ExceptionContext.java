/*
 * Coroutine context element that carries a Throwable. Lookup, removal and combining are delegated
 * to the standard Element default implementations, which compare against the key that getKey()
 * returns.
 */
package unnamed;

public final class ExceptionContext implements CoroutineContext.Element {
    /**
     * Every instance returns this same key from getKey(), so adding one ExceptionContext to a
     * context replaces any earlier one.
     */
    public static final Key KEY = new Key(null);

    public final Throwable exception;

    public ExceptionContext(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class Key implements CoroutineContext.Key<ExceptionContext> {
        /**
         * The marker argument is unused; KEY passes null.
         */
        public Key(DefaultConstructorMarker marker) {
        }
    }
}
