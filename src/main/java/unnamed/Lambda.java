package unnamed;

/**
 * Base of the function classes: holds the number of arguments that invoke takes.
 */
public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
