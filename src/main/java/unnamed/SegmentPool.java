/*
 * Pools free Segment objects in buckets chosen by the calling thread's id masked with the bucket
 * count. Each bucket holds a linked stack of free segments, and the LOCK sentinel marks a bucket
 * that a take call is currently working on. take swaps in LOCK while it pops, and recycle gives up
 * instead of waiting when it sees LOCK, so neither method blocks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
    public static final SegmentPool INSTANCE = new SegmentPool();
    public static final Segment LOCK;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        Segment segment = new Segment(new byte[0], 0, 0, false, false);
        LOCK = segment;
        // The bucket count is the highest power of two not above twice the processor count minus
        // one; with 4 processors, 7 gives 4, so id & 3 picks the bucket.
        int i2 = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        HASH_BUCKET_COUNT = i2;
        AtomicReference<Segment>[] atomicReferenceArr = new AtomicReference[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            atomicReferenceArr[i3] = new AtomicReference<>(null);
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final void recycle(Segment segment) {
        // Only an unlinked segment may be recycled; a shared segment is silently dropped.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.shared) {
            return;
        }
        Thread thread = Thread.currentThread();
        long id2 = thread.getId();
        AtomicReference<Segment> atomicReference = hashBuckets[(int) (id2 & (HASH_BUCKET_COUNT - 1L))];
        Segment segment2 = atomicReference.get();
        if (segment2 == LOCK) {
            return;
        }
        // The head segment's limit holds the stack's byte total at 8192 per segment, so recycling
        // stops once 8 segments (65536) are pooled.
        int byteCount = segment2 != null ? segment2.limit : 0;
        if (byteCount >= 65536) {
            return;
        }
        segment.next = segment2;
        segment.pos = 0;
        segment.limit = byteCount + 8192;
        if (atomicReference.compareAndSet(segment2, segment)) {
            return;
        }
        // A lost compareAndSet drops the segment rather than retrying, and next is cleared so it
        // links to nothing.
        segment.next = null;
    }

    public static final Segment take() {
        Thread thread = Thread.currentThread();
        long id2 = thread.getId();
        AtomicReference<Segment> atomicReference = hashBuckets[(int) (id2 & (HASH_BUCKET_COUNT - 1L))];
        Segment segment = LOCK;
        Segment andSet = atomicReference.getAndSet(segment);
        if (andSet == segment) {
            return new Segment();
        }
        // An empty bucket is reset from LOCK back to null, and a fresh segment is allocated
        // instead.
        if (andSet == null) {
            atomicReference.set(null);
            return new Segment();
        }
        // Pops the head and clears its link and limit, so the caller gets an empty segment.
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }
}
