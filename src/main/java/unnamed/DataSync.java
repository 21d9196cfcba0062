package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push SDK's user state (subscription preference, location), kept as JSON, and what a fetch of
 * it returns.
 */
public final class DataSync {
    private final UserState userState = new UserState();

    public UserState getUserState() {
        return userState;
    }

    public static final class UserState {
        public final JSONObject values = new JSONObject();

        public void putBoolean(String key, boolean value) throws JSONException {
            values.put(key, value);
        }
    }

    /** Whether a fetch succeeded, and the data it got. */
    public static final class DataResult {
        public final boolean success;
        public final JSONObject data;

        public DataResult(boolean success, JSONObject data) {
            this.success = success;
            this.data = data;
        }
    }
}
