/*
 * Posts an outcome measurement body to the outcomes/measure endpoint, passing the client and the
 * caller's callback to a ResponseCallback.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

public class OutcomeMeasureRequest extends ApiRequest {
    public OutcomeMeasureRequest(final ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public void sendMeasure(JSONObject body, ResultCallback2 callback) {
        // The client must be a Session2, or the cast throws.
        Session2 ch = (Session2) this.apiClient;
        Objects.requireNonNull(ch);
        String str = "outcomes/measure";
        CollectionUtils.post(str, body, new ResponseCallback(ch, callback));
    }
}
