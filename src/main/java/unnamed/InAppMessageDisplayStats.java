/*
 * Holds the display counters and limits for an in-app message: how often it was shown, when it was
 * last shown, how many showings are allowed and a delay. Defaults mean never shown (-1), zero
 * showings, a limit of one and no delay; only the JSON constructor sets loaded to true.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppMessageDisplayStats {
    public long displayDelay;
    public int displayLimit;
    public int displayQuantity;
    public long lastDisplayTime;
    public boolean loaded;

    @Override
    public String toString() {
        return "OSInAppMessageDisplayStats{lastDisplayTime=" + this.lastDisplayTime + ", displayQuantity=" + this.displayQuantity + ", displayLimit=" + this.displayLimit + ", displayDelay=" + this.displayDelay + '}';
    }

    public InAppMessageDisplayStats() {
        this.lastDisplayTime = -1;
        this.displayQuantity = 0;
        this.displayLimit = 1;
        this.displayDelay = 0;
        this.loaded = false;
    }

    public InAppMessageDisplayStats(int displayQuantity, long lastDisplayTime) {
        this.lastDisplayTime = -1;
        this.displayQuantity = 0;
        this.displayLimit = 1;
        this.displayDelay = 0;
        this.loaded = false;
        this.displayQuantity = displayQuantity;
        this.lastDisplayTime = lastDisplayTime;
    }

    public InAppMessageDisplayStats(JSONObject json) throws JSONException {
        this.lastDisplayTime = -1;
        this.displayQuantity = 0;
        this.displayLimit = 1;
        this.displayDelay = 0;
        this.loaded = false;
        this.loaded = true;
        // JSONObject.get throws JSONException when a key is absent, so both keys must be present
        // even though unusable values are ignored.
        Object limit = json.get("limit");
        Object delay = json.get("delay");
        if (limit instanceof Integer) {
            this.displayLimit = ((Integer) limit).intValue();
        }
        // Delay accepts a Long or an Integer, e.g. Integer 30 becomes 30L; any other type, such as
        // a Double, leaves the delay at 0.
        if (delay instanceof Long) {
            this.displayDelay = ((Long) delay).longValue();
        } else if (delay instanceof Integer) {
            this.displayDelay = ((long) ((Integer) delay).intValue());
        }
    }
}
