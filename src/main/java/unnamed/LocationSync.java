package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the device's last location in the push SDK's user state.
 */
public final class LocationSync {
    private LocationSync() {
    }

    public static void update(StartupManager.Location location) {
        JSONObject values = NotificationManagerHolder.getSynchronizer().getUserState().values;
        try {
            values.put("lat", location.latitude);
            values.put("long", location.longitude);
        } catch (JSONException e) {
            AppState.log(3, "Location not kept", e);
        }
    }
}
