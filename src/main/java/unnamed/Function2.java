/*
 * A function taking a P1 and a P2 to an R; it extends no Kotlin type.
 */
package unnamed;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
