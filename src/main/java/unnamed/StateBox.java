package unnamed;

/**
 * Wraps an incomplete job state so that it can be told apart from a completion value.
 */
public final class StateBox {
    public final IncompleteState state;

    public StateBox(IncompleteState state) {
        this.state = state;
    }
}
