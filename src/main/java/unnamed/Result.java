/*
 * Minimal result wrapper where a failure is a Failure object holding a throwable; exceptionOrNull
 * extracts that throwable from any value, giving null for non-failures.
 */
package unnamed;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public Result() {
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        /**
         * A null exception is rejected, so a Failure always carries one.
         */
        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        /**
         * Equality and hash follow the wrapped exception alone.
         */
        public boolean equals(Object obj) {
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
