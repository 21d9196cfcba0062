package unnamed;

import org.json.JSONObject;

/**
 * Sends outcome measures to the push service through apiClient.
 */
public abstract class ApiRequest {
    public final ApiClient apiClient;

    public ApiRequest(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void sendMeasure(JSONObject body, ResultCallback2 callback);
}
