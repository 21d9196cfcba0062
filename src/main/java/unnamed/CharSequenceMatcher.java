/*
 * One-argument function that takes an IntRange and returns the part of the stored character
 * sequence that the range covers, rejecting a null range.
 */
package unnamed;

public final class CharSequenceMatcher extends Lambda implements Function1 {
    public final CharSequence sequence;

    public CharSequenceMatcher(CharSequence charSequence) {
        super(1);
        this.sequence = charSequence;
    }

    @Override
    public Object invoke(Object obj) {
        IntRange intRange = (IntRange) obj;
        NullChecks.checkParameter(intRange, "it");
        return StringExtensions.substring(this.sequence, intRange);
    }
}
