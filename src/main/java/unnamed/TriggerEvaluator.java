/*
 * Evaluates a trigger comparison for numbers or strings, choosing the test by the operator's
 * ordinal. An operator that does not fit the value type is logged at level 3 and yields false. The
 * class also holds a concurrent map of trigger state and a TriggerEngine built from the given
 * config.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public class TriggerEvaluator {
    public final ConcurrentHashMap<String, Object> triggerState = new ConcurrentHashMap<>();
    public TriggerEngine engine;

    public TriggerEvaluator(TriggerEngine.TriggerEngineConfig triggerEngineConfig) {
        this.engine = new TriggerEngine(triggerEngineConfig);
    }

    /**
     * The second argument is the left operand. For example, number 5, number2 7 and ordinal 0 give
     * 7 > 5, which is true. Both values are widened to double, so longs beyond 2^53 may compare
     * equal.
     */
    public final boolean compareNumbers(@NonNull Number number, @NonNull Number number2, @NonNull Trigger.TriggerOperator triggerOperator) {
        double doubleValue = number.doubleValue();
        double doubleValue2 = number2.doubleValue();
        // operators are matched by their declaration order
        switch (triggerOperator.ordinal()) {
            case 0:
                return doubleValue2 > doubleValue;
            case 1:
                return doubleValue2 < doubleValue;
            case 2:
                return doubleValue2 == doubleValue;
            case 3:
                return doubleValue2 != doubleValue;
            case 4:
                return doubleValue2 <= doubleValue;
            case 5:
                return doubleValue2 >= doubleValue;
            case 6:
            case 7:
            case 8:
                AppState.log(3, "Attempted to use an invalid operator with a numeric value: " + triggerOperator.value, null);
                break;
        }
        return false;
    }

    public final boolean compareStrings(@NonNull String str, @NonNull String str2, @NonNull Trigger.TriggerOperator triggerOperator) {
        // Only ordinals 2 and 3 (equal and not equal) apply to strings; the match is exact and
        // case-sensitive.
        switch (triggerOperator.ordinal()) {
            case 2:
                return str.equals(str2);
            case 3:
                return !str.equals(str2);
            default:
                StringBuilder sb = new StringBuilder("Attempted to use an invalid operator for a string trigger comparison: ");
                sb.append(triggerOperator.value);
                AppState.log(3, sb.toString(), null);
                return false;
        }
    }
}
