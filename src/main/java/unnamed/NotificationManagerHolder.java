package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the push SDK's user state and fetches it.
 */
public final class NotificationManagerHolder {
    private static final DataSync synchronizer = new DataSync();

    private NotificationManagerHolder() {
    }

    public static DataSync getSynchronizer() {
        return synchronizer;
    }

    /**
     * A copy of the user's state. firstFetch: no fetch has succeeded yet; a first fetch would also
     * ask the push service for its copy, which is outside this build, so both read the local one.
     */
    public static DataSync.DataResult fetch(boolean firstFetch) {
        try {
            return new DataSync.DataResult(true, new JSONObject(synchronizer.getUserState().values.toString()));
        } catch (JSONException e) {
            AppState.log(3, "User state not readable", e);
            return new DataSync.DataResult(false, null);
        }
    }
}
