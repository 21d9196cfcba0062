package unnamed;

public final class Outcome<T> {
    public final T value;
    public final Throwable error;

    public Outcome(Object obj, Throwable th, DefaultConstructorMarker defaultConstructorMarker) {
        // Unchecked cast: a wrong value type only fails where value is read.
        this.value = (T) obj;
        this.error = th;
    }
}
