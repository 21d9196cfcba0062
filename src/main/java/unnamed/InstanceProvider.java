/*
 * Supplies a value of type T on each call to get.
 */
package unnamed;

public interface InstanceProvider<T> {
    T get();
}
