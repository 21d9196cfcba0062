package unnamed;

/**
 * The value that functions without a result return. Kotlin files of this package that mean
 * Kotlin's own Unit import kotlin.Unit.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
