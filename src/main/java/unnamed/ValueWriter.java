package unnamed;

import java.io.IOException;

/**
 * Takes the scalar values that encoders write.
 */
public interface ValueWriter {
    ValueWriter add(String value) throws IOException;
}
