package unnamed;

/**
 * The push SDK's sessions.
 */
public final class SessionManager {
    private SessionManager() {
    }

    /** A session of the app with the push SDK; closed once it has ended. */
    public static final class Session {
        public boolean closed;
    }
}
