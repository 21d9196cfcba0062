/*
 * Function type with eleven parameters and a result, declaring no methods.
 */
package unnamed;

public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> {
}
