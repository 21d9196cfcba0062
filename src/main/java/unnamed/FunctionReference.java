package unnamed;

/**
 * A reference to a method (name, with its JVM signature, declared in owner) on receiver; the
 * subclass's invoke calls it.
 */
public class FunctionReference extends Lambda {
    public final Object receiver;

    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity);
        this.receiver = receiver;
    }
}
