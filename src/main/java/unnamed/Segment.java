package unnamed;

/**
 * A piece of a byte buffer: data[pos, limit) is readable, and segments link into a list through
 * next and prev. A shared segment's array is also used by another segment; the owner may append
 * to it.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public Segment next;
    public Segment prev;

    /** An empty segment of 8192 bytes that it owns. */
    public Segment() {
        this(new byte[8192], 0, 0, false, true);
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }
}
