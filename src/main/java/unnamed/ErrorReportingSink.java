/*
 * Wraps a sink so that I/O failures go to a callback instead of being thrown. The first
 * IOException from write, flush or close sets hasFailed. After that, writes only discard their
 * bytes and flush or close do nothing, so the callback runs at most once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class ErrorReportingSink extends ForwardingSink {
    public final Function1<IOException, Unit> onException;
    /**
     * Only ever set to true, never reset, so one failure silences the sink for good.
     */
    public boolean hasFailed;

    public ErrorReportingSink(Sink delegate, Function1<? super IOException, Unit> onException) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(onException, "onException");
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public void close() {
        if (this.hasFailed) return;
        try {
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.hasFailed) {
            // The bytes are still consumed, so the caller's buffer advances as if the write had
            // gone through.
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                this.hasFailed = true;
                this.onException.invoke(e);
            }
        }
    }

    @Override
    public void flush() {
        if (this.hasFailed) return;
        try {
            this.d.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onException.invoke(e);
        }
    }
}
