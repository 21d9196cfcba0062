package unnamed;

/**
 * Intrinsics under its short name: e checks a parameter, a compares two values.
 */
public final class aa0 {
    private aa0() {
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
