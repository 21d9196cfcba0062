package unnamed;

import java.util.Locale;

/**
 * The directives of a Cache-Control header that decide whether a response may be stored; maxAge
 * is -1 when the header gives none.
 */
public final class CacheControl {
    public final boolean noStore;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final int maxAge;

    private CacheControl(boolean noStore, boolean isPrivate, boolean isPublic, int maxAge) {
        this.noStore = noStore;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.maxAge = maxAge;
    }

    /** Reads a header value such as "private, max-age=60"; null reads as no directives. */
    public static CacheControl parse(String header) {
        boolean noStore = false;
        boolean isPrivate = false;
        boolean isPublic = false;
        int maxAge = -1;
        for (String part : header == null ? new String[0] : header.split(",")) {
            String directive = part.trim().toLowerCase(Locale.US);
            if (directive.equals("no-store")) {
                noStore = true;
            } else if (directive.equals("private") || directive.startsWith("private=")) {
                isPrivate = true;
            } else if (directive.equals("public")) {
                isPublic = true;
            } else if (directive.startsWith("max-age=")) {
                try {
                    maxAge = Integer.parseInt(directive.substring(8).replace("\"", "").trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new CacheControl(noStore, isPrivate, isPublic, maxAge);
    }
}
