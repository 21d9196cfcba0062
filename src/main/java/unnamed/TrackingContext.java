package unnamed;

import java.util.List;

/**
 * Shows the prompts of an in-app message one after another; pendingPrompt is the one being
 * handled.
 */
public class TrackingContext {
    public Object pendingPrompt;

    /**
     * Shows the first of prompts, a location prompt (the one kind this build has), whose callback
     * carries the rest on; an empty list ends them.
     */
    public void showPrompts(PromptMessage message, List prompts) {
        if (prompts.isEmpty()) {
            return;
        }
        pendingPrompt = prompts.get(0);
        new LocationPromptTask(new PromptCallback(this, message, prompts.subList(1, prompts.size())), false).run();
    }

    /** The prompt callback: the message and the prompts still to show after this one. */
    public static final class PromptCallback implements AppState.PromptListener {
        public final TrackingContext owner;
        public final PromptMessage session;
        public final List items;

        public PromptCallback(TrackingContext owner, PromptMessage session, List items) {
            this.owner = owner;
            this.session = session;
            this.items = items;
        }
    }
}
