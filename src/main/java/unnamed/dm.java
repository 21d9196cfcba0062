package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The push SDK's preferences; a is the name of its preferences file.
 */
public final class dm {
    public static final String a = "push_sdk";

    private dm() {
    }

    /** Saves values under key in the preferences file named file. */
    public static void h(Object file, String key, Set<String> values) {
        AppState.appContext.getSharedPreferences(String.valueOf(file), 0).edit().putStringSet(key, new HashSet<>(values)).apply();
    }
}
