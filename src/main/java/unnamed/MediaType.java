package unnamed;

/**
 * A content type such as "text/plain; charset=utf-8", kept as it was given.
 */
public final class MediaType {
    public static final Companion Companion = new Companion();
    public static final Companion c = Companion;

    public final String mediaType;

    private MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return this.mediaType;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The media type of a "type/subtype" string with optional "; parameters", else null. */
        public MediaType parse(String string) {
            int semicolon = string.indexOf(';');
            String head = (semicolon < 0 ? string : string.substring(0, semicolon)).trim();
            int slash = head.indexOf('/');
            if (slash <= 0 || slash == head.length() - 1 || head.indexOf('/', slash + 1) >= 0) {
                return null;
            }
            return new MediaType(string);
        }

        public MediaType b(String string) {
            return parse(string);
        }
    }
}
