/*
 * Completion handler and Function1 whose subclasses define how a throwable is handled.
 */
package unnamed;

public abstract class HandlerContinuation implements CompletionHandlerMarker, Function1 {
    public abstract void handleThrowable(Throwable th);
}
