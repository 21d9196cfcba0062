package unnamed;

import java.io.File;

/**
 * A cache of HTTP responses in the files of directory, up to maxSize bytes.
 */
public final class DiskCacheWrapper {
    public final File directory;
    public final long maxSize;

    public DiskCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
