/*
 * Holds one FrameRow per column and expands them into a scaled byte grid. Each row is repeated h
 * times and each cell w times, and the rows come out in reverse order.
 */
package unnamed;

import java.lang.reflect.Array;

public final class FrameBuffer {

    public final FrameRow[] buffers;

    public int current;

    public final int width;

    public final int count;

    public FrameBuffer(int columns, int maxLength) {
        this.buffers = new FrameRow[columns];
        for (int i = 0, l = this.buffers.length; i < l; i++) {
            this.buffers[i] = new FrameRow((maxLength + 4) * 17 + 1);
        }

        this.width = maxLength * 17;
        this.count = columns;
        // The value -1 means no row is selected yet, so getCurrent throws
        // ArrayIndexOutOfBoundsException until current is set.
        this.current = -1;
    }

    public FrameRow getCurrent() {
        return this.buffers[this.current];
    }

    public byte[][] expandToBytes(int w, int h) {
        final int newH = this.count * h;
        final int newW = this.width * w;
        final byte[][] out = (byte[][]) Array.newInstance(byte.class, newH, newW);
        final int l = this.count * h;
        for (int i = 0; i < l; i++) {
            // Example with count 2 and h 3: output rows 5, 4 and 3 come from buffers[0], and rows
            // 2, 1 and 0 come from buffers[1].
            int j = l - i - 1;
            final FrameRow buf = this.buffers[i / h];
            // Each output row is replaced by a new array sized from the row's own cell count times
            // w, not by newW.
            final int lout = buf.cells.length * w;
            final byte[] out2 = new byte[lout];
            for (int k = 0; k < lout; k++) {
                out2[k] = buf.cells[k / w];
            }
            out[j] = out2;
        }
        return out;
    }

}
