/*
 * Dismisses notifications so that, after making room for a given number more, at most 49 remain.
 * trimNotifications picks notifications recorded as active in the notification database, ordered
 * by _id, while trimActiveNotifications reads the notifications currently in the status bar and
 * removes those with the earliest post time, skipping group summaries.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NotificationLimiter {
    // Highest number of notifications kept before the oldest ones are dismissed.
    public static final String NOTIFICATION_LIMIT = Integer.toString(49);

    public static void trimNotifications(Context context, int notificationsToMakeRoomFor) {
        NotificationDbHelper dbHelper = NotificationDbHelper.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = dbHelper.query("notification", new String[]{"android_notification_id"}, NotificationDbHelper.activeNotificationsWhere().toString(), null, null, null, "_id", NOTIFICATION_LIMIT + notificationsToMakeRoomFor);
            // Number to remove: with 52 active rows and room for 2, 52 - 49 + 2 = 5; zero or less
            // removes nothing.
            int count = (cursor.getCount() - 49) + notificationsToMakeRoomFor;
            if (count >= 1) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    PushNotifications.removeNotification(cursor.getInt(cursor.getColumnIndex("android_notification_id")));
                    count--;
                    if (count <= 0) {
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure is logged rather than thrown, and the finally block still closes the
            // cursor.
            PushNotifications.log(3, "Error clearing oldest notifications over limit! ", t);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @RequiresApi(23)
    public static void trimActiveNotifications(Context context, int notificationsToMakeRoomFor) throws Throwable {
        StatusBarNotification[] notifications = AppUtils.getActiveNotifications(context);
        // Same count rule as above: 50 shown notifications and room for 1 remove 2.
        int length = (notifications.length - 49) + notificationsToMakeRoomFor;
        if (length < 1) {
            return;
        }
        // The TreeMap orders notifications by their when time, earliest first; two notifications
        // with the same time keep only the later one's id.
        TreeMap treeMap = new TreeMap();
        for (StatusBarNotification statusBarNotification : notifications) {
            if (!isGroupSummary(statusBarNotification)) {
                treeMap.put(statusBarNotification.getNotification().when, statusBarNotification.getId());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            PushNotifications.removeNotification(((Integer) entry.getValue()).intValue());
            length--;
            if (length <= 0) {
                return;
            }
        }
    }

    // 0x200 is Notification.FLAG_GROUP_SUMMARY.
    @RequiresApi(21)
    public static boolean isGroupSummary(StatusBarNotification statusBarNotification) {
        return (statusBarNotification.getNotification().flags & 512) != 0;
    }
}
