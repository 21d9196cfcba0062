package unnamed;

import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Evaluates in-app message triggers; timers holds the running timer of each timed trigger key, and
 * listener hears when a trigger changed.
 */
public class TriggerEngine {
    public final Map<String, TimerTask> timers = new ConcurrentHashMap<>();
    public final TriggerEngineConfig listener;

    public TriggerEngine(TriggerEngineConfig config) {
        this.listener = config;
    }

    /** What the engine tells of changed triggers. */
    public interface TriggerEngineConfig {
        void onChanged();
    }
}
