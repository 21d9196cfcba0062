package unnamed;

/**
 * A request to handle an intent in a bound service; finish() marks it handled.
 */
public class IntentBindRequest {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
