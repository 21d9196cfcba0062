package unnamed;

/**
 * An in-app message trigger.
 */
public class Trigger {

    /** How a trigger compares its value; value is the operator as written in a message. */
    public enum TriggerOperator {
        GREATER_THAN(">"),
        LESS_THAN("<"),
        EQUAL_TO("=="),
        NOT_EQUAL_TO("!="),
        LESS_THAN_OR_EQUAL_TO("<="),
        GREATER_THAN_OR_EQUAL_TO(">="),
        EXISTS("exists"),
        NOT_EXISTS("not_exists"),
        CONTAINS("in");

        public final String value;

        TriggerOperator(String value) {
            this.value = value;
        }
    }
}
