/*
 * Adapts a Buffer to the OutputStream API by forwarding single bytes and byte ranges straight to
 * it.
 */
package unnamed;

import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    public final Buffer sink;

    public SinkOutputStream(Buffer buffer) {
        this.sink = buffer;
    }

    /**
     * close and flush do nothing, so the buffer stays usable after the stream is closed.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    public String toString() {
        return this.sink + ".outputStream()";
    }

    @Override
    public void write(int i) {
        this.sink.writeByte(i);
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.sink.write(data, offset, length);
    }
}
