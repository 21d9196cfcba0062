package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of purpose or vendor ids that a web page is given (a JSON array).
 */
public final class ItemList extends ArrayList<String> {
    public ItemList(Collection<String> ids) {
        super(ids);
    }
}
