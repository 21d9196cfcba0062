package unnamed;

/**
 * One end of a RequestPair, written as JSON.
 */
public interface RequestPoint {
    Object toJson() throws Exception;
}
