package unnamed;

public final class StringExtensions {
    private StringExtensions() {
    }

    /** The chars from range.first to range.last, both included. */
    public static String substring(CharSequence s, IntRange range) {
        return s.subSequence(range.getStart(), range.getEndInclusive() + 1).toString();
    }
}
