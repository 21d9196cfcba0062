/*
 * Contract for list rows: each one exposes a numeric id and a row kind.
 */
package unnamed;

public interface ListItem {
    enum ItemType {
        AdditionalDataProcessing,
        BulkAction,
        Category,
        CategoryHeader,
        Footer,
        Header,
        Purpose,
    }

    long getId();

    ItemType getType();

}
