/*
 * Fetches state data, marks the app initialized on success, and hands the result to every waiting
 * listener, then empties the list under its lock so each listener is called once.
 */
package unnamed;

import org.json.JSONObject;

public final class CallbackDispatcher implements Runnable {
    @Override
    public void run() {
        JSONObject json;
        DataSync.DataResult result = NotificationManagerHolder.fetch(!AppState.initialized);
        if (result.success) {
            AppState.initialized = true;
        }
        synchronized (AppState.listeners) {
            for (AppState.Listener onStateReady : AppState.listeners) {
                // A null result and an empty object both reach listeners as null.
                if (result.data == null || result.data.toString().equals("{}")) {
                    json = null;
                } else {
                    json = result.data;
                }
                onStateReady.onResult(json);
            }
            AppState.listeners.clear();
        }
    }
}
