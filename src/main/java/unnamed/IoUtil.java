package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection helpers of the HTTP client.
 */
public final class IoUtil {
    private IoUtil() {
    }

    /** A copy of list that cannot be changed. */
    public static <T> List<T> immutableCopy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
