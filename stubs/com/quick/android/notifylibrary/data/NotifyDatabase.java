package com.quick.android.notifylibrary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the maker's notify library (not served): the store shared by the app's screens and
 * the listener process (captured messages, each app's state, the settings of both features).
 */
public class NotifyDatabase extends SQLiteOpenHelper {

    public static final String TABLE_MESSAGES = "messages";
    public static final String TABLE_APPS = "apps";
    private static final String TABLE_SETTINGS = "settings";

    private static NotifyDatabase instance;
    private final Context context;

    /** One store per application (a host that starts the application again gets a new one). */
    public static synchronized NotifyDatabase getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new NotifyDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private NotifyDatabase(Context context) {
        super(context, "notify_library.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, package TEXT,"
                + " notify_id INTEGER, title TEXT, content TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE apps (type INTEGER, package TEXT, allowed INTEGER, PRIMARY KEY (type, package))");
        db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, value INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long getLong(String key, long defaultValue) {
        Cursor cursor = getReadableDatabase().query(TABLE_SETTINGS, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    public void putLong(String key, long value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict(TABLE_SETTINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
