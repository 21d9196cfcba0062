/*
 * Keeps the context, API service and preference store it is given, and stores push topics as one
 * boolean flag per topic id.
 */
package unnamed;

import android.content.Context;

import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

/**
 * The app's data access: backend calls and the push topics kept in the preferences.
 */
public class MainRepository extends AppLifecycleHelper implements PushTopicStore {

    public final Context context;
    public final ApiService apiService;
    public final PrefsStore preferences;

    public MainRepository(final Context context, final ApiService apiService, final PrefsStore preferences) {
        this.context = context;
        this.apiService = apiService;
        this.preferences = preferences;
    }

    /**
     * Writes each topic's active state under its id. A repeated id keeps the last topic's value,
     * and an empty array writes nothing.
     */
    @Override
    public void saveTopics(final PushTopic[] topics) {
        for (final PushTopic topic : topics) {
            preferences.putFlag(topic.getId(), topic.isActive());
        }
    }
}
