package unnamed;

/**
 * Marks a handler that runs when a job completes.
 */
public interface CompletionHandlerMarker {
}
