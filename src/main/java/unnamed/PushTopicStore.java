package unnamed;

import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

/**
 * Keeps the push topics a device is subscribed to.
 */
public interface PushTopicStore {
    void saveTopics(PushTopic[] topics);
}
