package unnamed;

/**
 * What a platform supplies to record a suppressed exception.
 */
public abstract class PlatformSupport {
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
