package unnamed;

import android.content.Context;

/**
 * The session whose details go with every backend request.
 */
public class AuthSession {

    public final Context context;
    public final PrefsStore preferences;

    public AuthSession(final Context context, final PrefsStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
