package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A storage duration in words, in the texts' language: its years, months (30 days), days, hours,
 * minutes and seconds that are not zero ("1 year", "1 day 2 hours").
 */
public final class DurationFormatter {
    public static final DurationFormatter INSTANCE = new DurationFormatter();
    private static final long[] UNIT_SECONDS = {365 * 86400L, 30 * 86400L, 86400L, 3600L, 60L, 1L};
    private static final String[] UNIT_KEYS = {"year", "month", "day", "hour", "minute", "second"};

    private DurationFormatter() {
    }

    public String humanize(TextResolver languagesHelper, long seconds) {
        List<String> parts = new ArrayList<>();
        long left = seconds;
        for (int i = 0; i < UNIT_SECONDS.length; i++) {
            long count = left / UNIT_SECONDS[i];
            left %= UNIT_SECONDS[i];
            if (count > 0) {
                parts.add(count + " " + languagesHelper.getText(count == 1 ? UNIT_KEYS[i] : UNIT_KEYS[i] + "s"));
            }
        }
        return String.join(" ", parts);
    }
}
