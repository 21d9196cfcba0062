package unnamed;

import java.io.IOException;

/**
 * A sink that hands every call to the delegate d; subclasses override the calls they watch.
 */
public class ForwardingSink implements Sink {
    public final Sink d;

    public ForwardingSink(Sink delegate) {
        this.d = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        this.d.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        this.d.flush();
    }

    @Override
    public void close() throws IOException {
        this.d.close();
    }

    @Override
    public Timeout timeout() {
        return this.d.timeout();
    }
}
