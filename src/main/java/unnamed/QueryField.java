package unnamed;

/**
 * A named field of a query, and whether it is searched on.
 */
public abstract class QueryField {
    public final String name;
    public final boolean search;

    public QueryField(String name, boolean search) {
        this.name = name;
        this.search = search;
    }

    public abstract void prepare();

    public abstract QueryField derive(String value);
}
