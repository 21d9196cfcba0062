package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * The image loader's engine as its requests see it: the queue on which the targets of pending
 * requests appear once collected, and where a loaded bitmap came from.
 */
public class op {
    public final ReferenceQueue<Object> m = new ReferenceQueue<>();

    public enum d {
        MEMORY, DISK, NETWORK
    }
}
