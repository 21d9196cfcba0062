package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP response's status code and headers, found by name in any letter case.
 */
public final class Response2 {
    public final int statusCode;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Response2(int statusCode, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.headers.putAll(headers);
    }

    /** The header's value, or defaultValue when the response has none. */
    public String header(String name, String defaultValue) {
        String value = this.headers.get(name);
        return value != null ? value : defaultValue;
    }

    public CacheControl cacheControl() {
        return CacheControl.parse(this.headers.get("Cache-Control"));
    }

    /** Builds a Response2; HttpCodec returns one from the response's status line and headers. */
    public static final class Builder {
    }
}
