/*
 * Rebuilds a ConsentToken from its JSON form. The created and updated dates are required, while
 * the sync date and TCF version are optional. Four choice sections are filled through the vendor
 * repository. In each section, the enabled and disabled id arrays are looked up one id at a time,
 * and only ids that resolve go into the token's maps, keyed by id.
 */
package unnamed;

import io.didomi.sdk.ConsentToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a consent token back from the JSON that ConsentExtensionsKt.toJson writes. Ids of purposes
 * or vendors the configuration no longer has are dropped.
 */
public final class ConsentTokenParser {
    private ConsentTokenParser() {
    }

    /** Fails on null, on text that is no token, and on a token without its dates. */
    public static ConsentToken parse(String json, VendorPurposeResolver vendorRepository) throws JSONException, ParseException {
        JSONObject object = new JSONObject(json);
        // Dates are whole seconds in UTC with a literal Z. The format is built on each call, so no
        // SimpleDateFormat instance, which is not thread-safe, is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ConsentToken token = new ConsentToken(format.parse(object.getString("created")));
        token.setUpdated(format.parse(object.getString("updated")));
        if (object.has("sync")) {
            token.setLastSyncDate(format.parse(object.getString("sync")));
        }
        // A token without a version gets 0, the default of optInt.
        token.setTcfVersion(object.optInt("tcf_version"));
        // Purpose sections resolve through getPurpose and vendor sections through getVendor. A
        // section missing from the JSON leaves the token's two maps as the ConsentToken
        // constructor made them.
        read(object, "purposes", token.getEnabledPurposes(), token.getDisabledPurposes(), vendorRepository::getPurpose);
        read(object, "vendors", token.getEnabledVendors(), token.getDisabledVendors(), vendorRepository::getVendor);
        read(object, "purposes_li", token.getEnabledLegitimatePurposes(), token.getDisabledLegitimatePurposes(), vendorRepository::getPurpose);
        read(object, "vendors_li", token.getEnabledLegitimateVendors(), token.getDisabledLegitimateVendors(), vendorRepository::getVendor);
        return token;
    }

    private static <T> void read(JSONObject token, String key, Map<String, T> enabled, Map<String, T> disabled, Function<String, T> lookup) throws JSONException {
        JSONObject choices = token.optJSONObject(key);
        if (choices != null) {
            read(choices.optJSONArray("enabled"), enabled, lookup);
            read(choices.optJSONArray("disabled"), disabled, lookup);
        }
    }

    private static <T> void read(JSONArray ids, Map<String, T> into, Function<String, T> lookup) throws JSONException {
        // A missing array counts as empty. An id for which lookup returns null is skipped, so a
        // stored token never brings back an id that the configuration has dropped.
        for (int i = 0; ids != null && i < ids.length(); i++) {
            T item = lookup.apply(ids.getString(i));
            if (item != null) {
                into.put(ids.getString(i), item);
            }
        }
    }
}
