/*
 * Holds the buffered data for one track of a TheoMediaSource, keyed by time range. It reports that
 * data back as sorted, merged ranges. append may ask the shared TrackLoader to re-prepare the
 * whole source. selectFormat sends a video track's active format to the player through that
 * loader. resetData and unload clear different subsets of the state.
 */
package com.valsafen.android.internal.exo;

import com.valsafen.android.internal.exo.time.TimeRange;
import com.valsafen.android.internal.util.DataChunk;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One track of a TheoMediaSource: the chunks appended for it with their time ranges, its
 * initialization data, sample offset and active format.
 */
public class TrackWrapper {
    private final String trackId;
    private final int trackType;
    private final PlayerAdapter.TrackLoader trackLoader;
    /**
     * A map keyed by time range. Appending under a key equal to an existing one replaces that
     * chunk. Insertion order is kept here, but getBuffered sorts the ranges anyway.
     */
    private final Map<TimeRange, DataChunk> chunks = new LinkedHashMap<>();
    private DataChunk initializer;
    private Format activeFormat;
    private long sampleOffsetUs;
    private boolean ended;

    public TrackWrapper(String trackId, int trackType, TrackGroup trackGroup, PlayerAdapter.TrackLoader trackLoader) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.trackLoader = trackLoader;
        // An empty group leaves no active format. selectFormat then forwards nothing until
        // switchQuality supplies one.
        this.activeFormat = trackGroup.length > 0 ? trackGroup.getFormat(0) : null;
    }

    public void append(DataChunk dataChunk, TimeRange timeRange, boolean shouldTriggerReload) {
        chunks.put(timeRange, dataChunk);
        if (shouldTriggerReload) {
            // The reload re-prepares the whole source, which re-selects formats on every track,
            // not just this one.
            trackLoader.reload();
        }
    }

    public void appendInitializer(DataChunk dataChunk) {
        initializer = dataChunk;
    }

    /** The appended time ranges, sorted, with touching or overlapping ranges joined. */
    public List<TimeRange> getBuffered() {
        List<TimeRange> ranges = new ArrayList<>(chunks.keySet());
        // The sort is by start only. Merging below relies on each range's start being no earlier
        // than the one before it.
        Collections.sort(ranges, new Comparator<TimeRange>() {
            @Override
            public int compare(TimeRange a, TimeRange b) {
                return Long.compare(a.getStart(), b.getStart());
            }
        });
        List<TimeRange> buffered = new ArrayList<>();
        for (TimeRange range : ranges) {
            int last = buffered.size() - 1;
            // Using <= joins ranges that merely touch. Sorted [0,4], [2,6], [8,9] become [0,6],
            // [8,9]; [0,4] and [4,10] become [0,10]; [0,4] and [5,10] stay apart.
            if (last >= 0 && range.getStart() <= buffered.get(last).getEnd()) {
                TimeRange joined = buffered.get(last);
                // Taking the max keeps a longer earlier range from being cut short. For example,
                // [0,10] merged with [2,5] stays [0,10].
                buffered.set(last, new TimeRange(joined.getStart(), Math.max(joined.getEnd(), range.getEnd())));
            } else {
                buffered.add(range);
            }
        }
        return buffered;
    }

    public long getBufferedEndUs() {
        List<TimeRange> buffered = getBuffered();
        // Returns TIME_UNSET when nothing is buffered. Otherwise the last merged range holds the
        // greatest end, because merged ranges are sorted and do not touch.
        return buffered.isEmpty() ? C.TIME_UNSET : buffered.get(buffered.size() - 1).getEnd();
    }

    public void endOfStream() {
        ended = true;
    }

    public long getSampleOffsetUs() {
        return sampleOffsetUs;
    }

    public void setSampleOffsetUs(long sampleOffsetUs) {
        this.sampleOffsetUs = sampleOffsetUs;
    }

    /** Drops every chunk that overlaps the range. */
    public void remove(TimeRange timeRange) {
        // Removing through the iterator lets entries be deleted mid-loop without a
        // ConcurrentModificationException.
        for (Iterator<TimeRange> it = chunks.keySet().iterator(); it.hasNext(); ) {
            // Each whole chunk for which overlaps returns true is dropped; nothing is trimmed to
            // the edge of the range.
            if (it.next().overlaps(timeRange)) {
                it.remove();
            }
        }
    }

    /**
     * Clears chunks and the end-of-stream flag. The initializer, sample offset and active format
     * are kept, unlike in unload.
     */
    public void resetData() {
        chunks.clear();
        ended = false;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getTrackType() {
        return trackType;
    }

    /** Makes the format active; the player's video renderer takes a new video format. */
    public void switchQuality(Format format) {
        // The format is set before selectFormat runs, so the new format, not the old one, is
        // forwarded.
        activeFormat = format;
        selectFormat();
    }

    void selectFormat() {
        // Only video tracks that have a format reach the loader. For other track types,
        // activeFormat is recorded but nothing is forwarded.
        if (trackType == C.TRACK_TYPE_VIDEO && activeFormat != null) {
            trackLoader.onVideoFormatSelected(activeFormat);
        }
    }

    /**
     * Also drops the initializer. It leaves the ended flag, sample offset and active format as
     * they were.
     */
    public void unload() {
        chunks.clear();
        initializer = null;
    }
}
