/*
 * Turns the startup JSON into a StartupData that holds a Config and a MenuData. Gson calls
 * deserialize, which passes the whole element to parseStartupData. That method reads the "config",
 * "menu" and "menufooter" arrays of the root object. Each usable menu entry is reshaped so that
 * its "data" object becomes the fields of a listing item, with the rest of the entry nested under
 * "extended". The entry is then parsed into the class that ListingDictionary gives for its cell
 * type. The config and footer arrays are parsed directly into ConfigItem and FooterItem arrays.
 */
package lu.elletec.newmedia.rtl.data.startup.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lu.elletec.newmedia.rtl.data.startup.Config;
import lu.elletec.newmedia.rtl.data.startup.ConfigItem;
import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.ui.menu.listing.FooterItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingDictionary;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingItem;

import unnamed.CellTypeHelper;
import unnamed.DeserializerRegistry;

public class StartupDeserializer implements JsonDeserializer {

    public final CellTypeHelper cellTypeHelper;

    public StartupDeserializer(final CellTypeHelper cellTypeHelper) {
        this.cellTypeHelper = cellTypeHelper;
    }

    public StartupData parseStartupData(final JsonElement jsonElement) throws JsonParseException {
        final List<ListingItem> menuItems = new ArrayList<>();
        final JsonArray configEntry = jsonElement.getAsJsonObject().getAsJsonArray("config");
        final JsonArray wrapperList = jsonElement.getAsJsonObject().getAsJsonArray("menu");
        final JsonArray footerListArr = jsonElement.getAsJsonObject().getAsJsonArray("menufooter");

        // Entries without an "id", or whose "data" is JSON null, are skipped. An entry with no
        // "data" key at all makes requireNonNull throw. Kept entries stay in array order.
        for (final JsonElement lists : wrapperList) {
            if (!lists.getAsJsonObject().has("id")) {
                continue;
            }
            if (Objects.requireNonNull(lists.getAsJsonObject().get("data")) instanceof JsonNull) {
                continue;
            }

            final String listId = lists.getAsJsonObject().get("id").getAsString();
            String listCellType = lists.getAsJsonObject().get("celltype").getAsString();

            // Menu entries get their cell type from their nesting level
            if (listCellType.equals("menuitem")
                    || listCellType.equals("menufolder")) {
                // For example, a "menufolder" at level 1 becomes "menuparent", and a "menuitem" at
                // level 3 stays "menuitem". Any other cell type keeps its own name.
                switch (lists.getAsJsonObject().get("level").getAsInt()) {
                    case 0:
                        listCellType = "menuroot";
                        break;
                    case 1:
                        listCellType = "menuparent";
                        break;
                    default:
                        listCellType = "menuitem";
                        break;
                }
            }

            final JsonObject parameters = lists.getAsJsonObject().get("data").getAsJsonObject();
            // The "data" object is detached from the entry before the entry is nested inside it as
            // "extended". Without this, each would contain the other and the JSON tree would be
            // cyclic.
            JsonElement extendedData = lists.getAsJsonObject().remove("data");
            parameters.add("extended", lists);
            // id and celltype are written last, so they replace any keys of the same name inside
            // "data". celltype is stored as the dictionary id, not as the name.
            parameters.addProperty("id", listId);
            parameters.addProperty("celltype", ListingDictionary.getId(listCellType));

            // A new parser is built from DeserializerRegistry for each entry. The target class
            // comes from the mapped cell type name, so a "menufolder" at level 0 is parsed as the
            // "menuroot" class.
            menuItems.add((ListingItem) new DeserializerRegistry().build().fromJson(
                    parameters, ListingDictionary.getClassFor(listCellType)));
        }

        final Config config = new Config(new DeserializerRegistry().build()
                .fromJson(configEntry, ConfigItem[].class));
        final MenuData menu = new MenuData(
                menuItems.toArray(new ListingItem[0]),
                new DeserializerRegistry().build().fromJson(footerListArr, FooterItem[].class)
        );

        return new StartupData(config, menu);
    }

    /**
     * typeOfT and context are ignored, so the result is always a StartupData.
     */
    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return parseStartupData(json);
    }
}
