package unnamed;

/**
 * What a screen reader says of a control: its description and the label of what a press on it
 * does (the user information button's title and action, its copy button's). The last two
 * arguments are the SDK's optional ones, none of which is used here.
 */
public final class AccessibilityInfo {
    public final String description;
    public final String actionLabel;

    public AccessibilityInfo(String description, String actionLabel, int unused, int defaults) {
        this.description = description;
        this.actionLabel = actionLabel;
    }
}
