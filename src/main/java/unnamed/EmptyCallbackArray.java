/*
 * Holds one shared zero-length Continuation array, so callers need not allocate new empty arrays.
 */
package unnamed;

public final class EmptyCallbackArray {
    public static final Continuation<Unit>[] EMPTY_ARRAY = new Continuation[0];
}
