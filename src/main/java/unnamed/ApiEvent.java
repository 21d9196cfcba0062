package unnamed;

/**
 * An event sent to the consent SDK's API, as JSON (field names as keys): what happened, for which
 * app and user, and its parameters.
 */
public final class ApiEvent {
    public final String id;
    public final String type;
    public final long timestamp;
    public final Source source;
    public final User user;
    public final Object parameters;

    public ApiEvent(String id, String type, long timestamp, Source source, User user, Object parameters) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.source = source;
        this.user = user;
        this.parameters = parameters;
    }

    /** The app and the SDK the event comes from. */
    public static final class Source {
        public final String domain;
        public final String key;
        public final String platform;
        public final String sdkVersion;

        public Source(String domain, String key, String platform, String sdkVersion) {
            this.domain = domain;
            this.key = key;
            this.platform = platform;
            this.sdkVersion = sdkVersion;
        }
    }

    /** The device's user, by the SDK's own id of it. */
    public static final class User {
        public final String id;

        public User(String id) {
            this.id = id;
        }
    }
}
