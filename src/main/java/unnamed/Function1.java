/*
 * A function taking one P1 to an R; it extends no Kotlin type.
 */
package unnamed;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
