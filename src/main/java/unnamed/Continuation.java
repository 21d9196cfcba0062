/*
 * Callback interface exposing its coroutine context and a method that resumes it with a result.
 */
package unnamed;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
