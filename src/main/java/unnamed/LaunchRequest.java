package unnamed;

/**
 * A notification the user opened, as the push SDK hands it to the app: data is the notification,
 * data.payload.url its launch URL (null when it has none).
 */
public final class LaunchRequest {
    public final Notification data;

    public LaunchRequest(String url) {
        this.data = new Notification(new Payload(url));
    }

    public static final class Notification {
        public final Payload payload;

        public Notification(Payload payload) {
            this.payload = payload;
        }
    }

    public static final class Payload {
        public final String url;

        public Payload(String url) {
            this.url = url;
        }
    }
}
