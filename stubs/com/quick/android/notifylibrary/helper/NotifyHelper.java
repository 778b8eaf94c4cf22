package com.quick.android.notifylibrary.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;
import com.quick.android.notifylibrary.data.NotifyDatabase;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Stand-in for the maker's notify library (not served): the state and the captured messages of the
 * notification cleaner (type 1). ActivityNotifyHelper is the same for safe messages (type 2).
 * The cleaner captures the apps that are not allowed; safe messages capture the allowed
 * (protected) apps.
 */
public class NotifyHelper {

    public static final int TYPE_CLEANER = 1;
    public static final int TYPE_MESSAGE = 2;

    private final Context context;
    private final int type;
    private final NotifyDatabase database;

    public NotifyHelper(Context context) {
        this(context, TYPE_CLEANER);
    }

    protected NotifyHelper(Context context, int type) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.database = NotifyDatabase.getInstance(context);
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return database.getLong("enabled_" + type, 0) == 1;
    }

    public void setEnabled(boolean enabled) {
        database.putLong("enabled_" + type, enabled ? 1 : 0);
    }

    /** The feature is on and the listener has access. */
    public boolean isNotifyOn() {
        return isEnabled() && NotifyAccessChecker.isEnabled(context);
    }

    /** Whether a notification of this app is taken by this feature. */
    public boolean captures(String packageName) {
        return isEnabled() && isAllowed(packageName) == (type == TYPE_MESSAGE);
    }

    /** Every launchable app but this one, by name, each with its stored state. */
    public Observable<NotifyAppInfo> getAppList() {
        return Observable.defer(new rx.functions.Func0<Observable<NotifyAppInfo>>() {
            @Override
            public Observable<NotifyAppInfo> call() {
                PackageManager pm = context.getPackageManager();
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                Map<String, NotifyAppInfo> apps = new TreeMap<>();
                for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                    String packageName = info.activityInfo.packageName;
                    if (!packageName.equals(context.getPackageName())) {
                        String name = String.valueOf(info.loadLabel(pm));
                        apps.put(name + "\n" + packageName, new NotifyAppInfo(packageName, name, isAllowed(packageName)));
                    }
                }
                return Observable.from(apps.values());
            }
        });
    }

    /** Marks the app allowed (cleaner) or protected (safe message). */
    public void setFilter(String packageName) {
        setAllowed(packageName, true);
    }

    public void setDisturbFilter(String packageName) {
        setAllowed(packageName, false);
    }

    private boolean isAllowed(String packageName) {
        Cursor cursor = database.getReadableDatabase().query(NotifyDatabase.TABLE_APPS, new String[]{"allowed"},
                "type = ? AND package = ?", new String[]{String.valueOf(type), packageName}, null, null, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    private void setAllowed(String packageName, boolean allowed) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("package", packageName);
        values.put("allowed", allowed ? 1 : 0);
        database.getWritableDatabase().insertWithOnConflict(NotifyDatabase.TABLE_APPS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The captured messages grouped by app, in the order of each app's first message. */
    public Observable<List<NotifyApp>> getNotifyApps() {
        return Observable.fromCallable(new Callable<List<NotifyApp>>() {
            @Override
            public List<NotifyApp> call() {
                Map<String, NotifyApp> apps = new LinkedHashMap<>();
                for (NotifyMessage message : loadMessages()) {
                    NotifyApp app = apps.get(message.getPackageName());
                    if (app == null) {
                        app = new NotifyApp(message.getPackageName());
                        apps.put(message.getPackageName(), app);
                    }
                    app.getMessages().add(message);
                }
                return new ArrayList<>(apps.values());
            }
        });
    }

    /** Captured messages, oldest first. */
    public List<NotifyMessage> loadMessages() {
        List<NotifyMessage> messages = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(NotifyDatabase.TABLE_MESSAGES,
                new String[]{"package", "notify_id", "title", "content", "time"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                messages.add(new NotifyMessage(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    public void addMessages(List<NotifyMessage> messages) {
        SQLiteDatabase db = database.getWritableDatabase();
        for (NotifyMessage message : messages) {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("package", message.getPackageName());
            values.put("notify_id", message.getNotifyId());
            values.put("title", message.getTitle());
            values.put("content", message.getContent());
            values.put("time", message.getTime());
            db.insert(NotifyDatabase.TABLE_MESSAGES, null, values);
        }
    }

    public void removeMessage(NotifyMessage message) {
        database.getWritableDatabase().delete(NotifyDatabase.TABLE_MESSAGES,
                "type = ? AND package = ? AND notify_id = ? AND time = ?", new String[]{String.valueOf(type),
                        message.getPackageName(), String.valueOf(message.getNotifyId()), String.valueOf(message.getTime())});
    }

    public void clearAll() {
        database.getWritableDatabase().delete(NotifyDatabase.TABLE_MESSAGES, "type = ?", new String[]{String.valueOf(type)});
    }

    /** The number of captured messages. */
    public int getCount() {
        return loadMessages().size();
    }

    public long getLastOpenTime() {
        return database.getLong("last_open_" + type, 0);
    }

    public void setLastOpenTime(long time) {
        database.putLong("last_open_" + type, time);
    }

    public void setUnreadCount(int count) {
        database.putLong("unread_" + type, count);
    }

    /** Access was granted: an access request of the feature has its answer. */
    public boolean canShow() {
        return NotifyAccessChecker.isEnabled(context);
    }

    /** The answer to an access request switches the feature. */
    public void setShown(boolean shown) {
        setEnabled(shown);
    }

    public void setLastShowTime(long time) {
        database.putLong("last_show_" + type, time);
    }
}
