package unnamed;

import java.security.SecureRandom;

public class OneSignalFrameLoader {
    /**
     * Set only from the openUrl result, so a failed open leaves it false and a later call tries
     * again.
     */
    public static boolean frameOpened;

    public static void showFrame(String oneSignalAppId, String oneSignalMemberId, String adId) {
        // The frame is opened at most once
        if (frameOpened) {
            return;
        }

        SessionManager.Session session = AppState.session;
        // Without an open session or with either id null, nothing opens and the flag stays
        // unchanged.
        if (session != null && !session.closed && oneSignalAppId != null && oneSignalMemberId != null) {
            // First part: app id and member id
            String fullUrl = "https://onesignal.com/android_frame.html" + "?app_id=" + oneSignalAppId + "&user_id=" + oneSignalMemberId;

            // Optional part: ad id
            if (adId != null) {
                // Example: ids A and B with ad id C give ?app_id=A&user_id=B&ad_id=C, then
                // &cbs_id= with a value from 0 to Integer.MAX_VALUE - 1.
                fullUrl = StringUtils.concat3(fullUrl, "&ad_id=", adId);
            }

            // Random cache-busting parameter
            fullUrl = fullUrl + "&cbs_id=" + new SecureRandom().nextInt(Integer.MAX_VALUE);

            // Open the URL and remember whether that succeeded
            frameOpened = ClassUtils.openUrl(fullUrl, false);
        }
    }
}
