package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP request's headers, found by name in any letter case.
 */
public final class Request3 {
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Request3(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    public CacheControl cacheControl() {
        return CacheControl.parse(this.headers.get("Cache-Control"));
    }
}
