package unnamed;

/**
 * Where the choices handed to a web page come from: the kind of SDK ("app") and its id.
 */
public final class QueryStringSource {
    @SerializedName("type")
    private final String type;
    @SerializedName("sdk_id")
    private final String sdkId;

    public QueryStringSource(String type, String sdkId) {
        this.type = type;
        this.sdkId = sdkId;
    }
}
