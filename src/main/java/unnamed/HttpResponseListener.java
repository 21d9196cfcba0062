package unnamed;

import org.json.JSONObject;

/** Told how a POST of API events went. */
public interface HttpResponseListener {
    /** The server took them; its answer. */
    void onEventsSent(JSONObject response);

    /** They were not taken (no answer, or an error status); null: no answer to hand on. */
    void onEventsSendFailed(JSONObject response);
}
