/*
 * Holds one content item alongside a list of content items.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
    public ContentItem item;
    public List<ContentItem> items;
}
