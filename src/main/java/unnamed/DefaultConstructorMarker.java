package unnamed;

/**
 * Marks a constructor as the one that fills in default arguments. Never instantiated.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
