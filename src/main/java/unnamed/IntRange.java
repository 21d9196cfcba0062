/*
 * Closed range of ints with step 1, built on IntProgression; a range whose first exceeds its last
 * is empty, as EMPTY (1, 0) is.
 */
package unnamed;

public final class IntRange extends IntProgression implements ClosedRange<Integer> {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override
    public Integer getEndInclusive() {
        return this.last;
    }

    @Override
    public Integer getStart() {
        return this.first;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, so new IntRange(5, 1) equals
            // EMPTY.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                int i = this.first;
                IntRange intRange = (IntRange) obj;
                if (i != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Empty ranges share -1 to stay consistent with equals; a non-empty 2..5 hashes to 2 * 31
        // + 5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
