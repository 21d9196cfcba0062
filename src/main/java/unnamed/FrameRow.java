package unnamed;

/**
 * One row of a FrameBuffer: a cell per module, all 0 at first.
 */
public final class FrameRow {
    public final byte[] cells;

    public FrameRow(int width) {
        this.cells = new byte[width];
    }
}
