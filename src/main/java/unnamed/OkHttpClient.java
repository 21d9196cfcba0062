package unnamed;

/**
 * An HTTP client that makes calls with the settings of the builder it was made from.
 */
public final class OkHttpClient implements HttpCall.Factory {
    public final DiskCacheWrapper cache;

    public OkHttpClient(Builder builder) {
        this.cache = builder.k;
    }

    public static final class Builder {
        /** The response cache; none unless set. */
        public DiskCacheWrapper k;
    }
}
