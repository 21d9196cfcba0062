package unnamed;

/**
 * An in-app message with prompts; alertOnFailure: tell the user when a prompt can't be shown.
 */
public class PromptMessage {
    public boolean alertOnFailure;
}
