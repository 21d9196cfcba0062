/*
 * Holds either a success value or a failure throwable. ok fills only value and error fills only
 * error.
 */
package unnamed;

public final class Outcome<T> {
    /**
     * Null after error(...); ok(null) also leaves it null.
     */
    public final T value;
    public final Throwable error;

    public Outcome(Object obj, Throwable th, DefaultConstructorMarker defaultConstructorMarker) {
        this.value = (T) obj;
        this.error = th;
    }

    public static <T> Outcome<T> ok(T value) {
        return new Outcome<>(value, null, null);
    }

    public static <T> Outcome<T> error(Throwable error) {
        return new Outcome<>(null, error, null);
    }

    /** The value of a success; null for a failure. */
    public T getResult() {
        return value;
    }
}
