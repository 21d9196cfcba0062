package unnamed;

/**
 * The body of a response: its length in bytes (-1 when unknown), its type, and the source to read
 * it from.
 */
public abstract class ResponseBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();
}
