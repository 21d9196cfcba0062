package unnamed;

import java.io.IOException;

/**
 * Writes one value into the writer it is given as context.
 */
public interface ScalarEncoder {
    void encode(Object value, Object context) throws IOException;
}
