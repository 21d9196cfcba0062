package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A cached response: its body and its headers.
 */
public interface Cache {
    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
        public List<HttpHeader> allResponseHeaders;
    }
}
