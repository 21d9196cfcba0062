/*
 * Passes each call straight to the matching Kotlin Intrinsics method, so a failing check throws
 * whatever that method throws, and throwUninitialized always throws.
 */
package unnamed;

/**
 * Intrinsics' null checks under the names some callers use.
 */
public final class NullChecks {
    /**
     * The class has only static members and is never instantiated.
     */
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
