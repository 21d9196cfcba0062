/*
 * Static null guards that throw NullPointerException with a message naming the parameter or
 * expression. Alongside them are null-safe equality, a lateinit failure and string concatenation.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks and small helpers that compiled Kotlin code calls.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and a null against a non-null is not; otherwise first's equals
        // decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static String stringPlus(String self, Object other) {
        // Java's + writes a null as "null", so stringPlus("a", null) gives "anull".
        return self + other;
    }
}
