/*
 * Shared marker constants for job completion states, plus a helper that unwraps a boxed state.
 */
package unnamed;

public final class CompletionStates {
    public static final NamedSymbol COMPLETING_ALREADY = new NamedSymbol("COMPLETING_ALREADY");
    public static final NamedSymbol COMPLETING_WAITING_CHILDREN = new NamedSymbol("COMPLETING_WAITING_CHILDREN");
    public static final NamedSymbol COMPLETING_RETRY = new NamedSymbol("COMPLETING_RETRY");
    public static final NamedSymbol TOO_LATE_TO_CANCEL = new NamedSymbol("TOO_LATE_TO_CANCEL");
    public static final NamedSymbol SEALED = new NamedSymbol("SEALED");
    /**
     * Two reusable empty job states, one built with false and one with true.
     */
    public static final EmptyJobState FALSE_FLAG = new EmptyJobState(false);
    public static final EmptyJobState TRUE_FLAG = new EmptyJobState(true);

    /**
     * Returns the state held in a StateBox, or the argument itself for any other object, including
     * null.
     */
    public static final Object unwrap(Object obj) {
        StateBox stateBox = obj instanceof StateBox ? (StateBox) obj : null;
        return stateBox != null ? stateBox.state : obj;
    }
}
