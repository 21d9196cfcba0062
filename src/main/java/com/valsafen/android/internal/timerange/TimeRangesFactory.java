package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRanges;

import org.json.JSONArray;

/**
 * Builds time ranges from the script's serialisation, an array of [start, end] pairs in seconds,
 * e.g. [[0,10.5],[20,30]].
 */
public class TimeRangesFactory {

    public static TimeRanges createTimeRanges(JSONArray ranges) {
        int length = ranges.length();
        double[] starts = new double[length];
        double[] ends = new double[length];
        for (int i = 0; i < length; i++) {
            JSONArray range = ranges.optJSONArray(i);
            starts[i] = range == null ? 0 : range.optDouble(0, 0);
            ends[i] = range == null ? 0 : range.optDouble(1, 0);
        }
        return new TimeRangesImpl(starts, ends);
    }

    static class TimeRangesImpl implements TimeRanges {
        private final double[] starts;
        private final double[] ends;

        TimeRangesImpl(double[] starts, double[] ends) {
            this.starts = starts;
            this.ends = ends;
        }

        public int length() {
            return starts.length;
        }

        public double getStart(int index) {
            return starts[index];
        }

        public double getEnd(int index) {
            return ends[index];
        }
    }
}
