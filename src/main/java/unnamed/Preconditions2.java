/*
 * Each method passes its arguments unchanged to the Kotlin Intrinsics method of the same name and
 * returns what that method returns. areEqual compares with null-safe equality, and stringPlus
 * joins the two values as Kotlin's string plus does.
 */
package unnamed;

/**
 * Intrinsics under another name.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String stringPlus(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
