package unnamed;

import android.content.Context;

/**
 * Builds page-view URLs from the stat URLs that the startup config stores in the preferences.
 */
public class UrlResolver {

    public static final String KEY_STAT_URL = "mwstaturl";
    public static final String KEY_STAT_URL_MENU = "mwstaturl_menu";
    public static final String KEY_STAT_URL_FALLBACK = "mwstaturl_fallback";

    public final Context context;
    public final PrefsStore preferences;

    public UrlResolver(final Context context, final PrefsStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Null while the startup config has not stored a stat URL.
     */
    public String resolve(final String page) {
        final String statUrl = preferences.getStringValue(KEY_STAT_URL);
        return statUrl == null ? null : statUrl + page;
    }

    public String getUrl(final String page) {
        return resolve(page);
    }

    public String buildUrl(final String encodedUrl) {
        final String statUrl = preferences.getStringValue(KEY_STAT_URL_FALLBACK);
        return statUrl == null ? null : statUrl + encodedUrl;
    }
}
