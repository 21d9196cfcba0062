package unnamed;

/**
 * Lambda under its short name.
 */
public abstract class ba0 extends Lambda {
    public ba0(int arity) {
        super(arity);
    }
}
