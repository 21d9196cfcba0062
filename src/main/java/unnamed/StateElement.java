package unnamed;

/**
 * A context element whose state is set on the thread while a coroutine runs there.
 */
public interface StateElement<S> extends CoroutineContext.Element {
}
