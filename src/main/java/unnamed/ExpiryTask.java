/*
 * When the timer fires, this task removes its key from the owner's timers map and then tells the
 * owner's listener that something changed.
 */
package unnamed;

import java.util.TimerTask;

public class ExpiryTask extends TimerTask {
    public final TriggerEngine owner;

    public final String key;

    public ExpiryTask(TriggerEngine triggerEngine, String key) {
        this.owner = triggerEngine;
        this.key = key;
    }

    @Override
    public void run() {
        this.owner.timers.remove(key);
        this.owner.listener.onChanged();
    }

}
