/*
 * An immutable half-open span, used to test whether two media intervals intersect.
 */
package com.valsafen.android.internal.exo.time;

/**
 * A span of media time in microseconds, start inclusive and end exclusive.
 */
public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static TimeRange fromMicroSeconds(long start, long duration) {
        return new TimeRange(start, start + duration);
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean overlaps(TimeRange other) {
        // The strict comparisons make touching spans disjoint: [0,10) and [10,20) do not overlap,
        // while [0,11) and [10,20) do.
        return start < other.end && other.start < end;
    }
}
