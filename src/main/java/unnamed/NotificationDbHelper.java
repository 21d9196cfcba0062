package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push SDK's store of the notifications it has shown (table "notification"): the Android
 * notification id of each, and whether it was dismissed or opened.
 */
public final class NotificationDbHelper extends SQLiteOpenHelper {
    private static NotificationDbHelper instance;

    private NotificationDbHelper(Context context) {
        super(context, "push_notifications.db", null, 1);
    }

    public static synchronized NotificationDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT, android_notification_id INTEGER,"
                + " dismissed INTEGER NOT NULL DEFAULT 0, opened INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /** Marks the notification of that Android id dismissed. */
    public void markDismissed(int androidNotificationId) {
        ContentValues values = new ContentValues();
        values.put("dismissed", 1);
        getWritableDatabase().update("notification", values, "android_notification_id = ?", new String[]{String.valueOf(androidNotificationId)});
    }

    /** The selection of the notifications still shown: neither dismissed nor opened. */
    public static StringBuilder activeNotificationsWhere() {
        return new StringBuilder("dismissed = 0 AND opened = 0");
    }
}
