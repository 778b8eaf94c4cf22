package com.quick.android.notifylibrary.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.core.NotifyStateSetter;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's notify library (not served): the notification listener. A posted
 * notification of a protected app (safe message) or of an app the cleaner does not allow is
 * stored, removed from the shade and counted on its bar; the subclass draws the two bars.
 */
public class NotifyService extends NotificationListenerService {

    protected Handler handler;
    private NotifyHelper cleaner;
    private NotifyHelper messages;
    private final Map<String, PendingIntent> contentIntents = new HashMap<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(NotifyStateSetter.EXTRA_TYPE, 0);
            if (NotifyAccessChecker.ACTION_OPEN.equals(intent.getAction())) {
                openOriginal(intent.getStringExtra(NotifyAccessChecker.EXTRA_PACKAGE),
                        intent.getIntExtra(NotifyAccessChecker.EXTRA_NOTIFY_ID, 0));
            } else if (NotifyStateSetter.ACTION_STATE.equals(intent.getAction())) {
                showBar(type, intent.getBooleanExtra(NotifyStateSetter.EXTRA_ON, false));
            } else {
                showBar(type, (type == NotifyHelper.TYPE_CLEANER ? cleaner : messages).isEnabled());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                NotifyService.this.handleMessage(msg);
            }
        };
        cleaner = new NotifyHelper(this);
        messages = new ActivityNotifyHelper(this);
        IntentFilter filter = new IntentFilter(NotifyAccessChecker.ACTION_OPEN);
        filter.addAction(NotifyStateSetter.ACTION_STATE);
        filter.addAction(NotifyStateSetter.ACTION_UPDATE);
        registerReceiver(receiver, filter);
        createNotifyBar();
        createSafeBar();
        showBar(NotifyHelper.TYPE_CLEANER, cleaner.isEnabled());
        showBar(NotifyHelper.TYPE_MESSAGE, messages.isEnabled());
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        String packageName = sbn.getPackageName();
        if (packageName.equals(getPackageName())
                || (notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)) != 0) {
            return;
        }
        NotifyHelper helper = messages.captures(packageName) ? messages
                : cleaner.captures(packageName) ? cleaner : null;
        if (helper == null) {
            return;
        }
        helper.addMessages(Collections.singletonList(new NotifyMessage(packageName, sbn.getId(),
                text(notification.extras.getCharSequence(Notification.EXTRA_TITLE)),
                text(notification.extras.getCharSequence(Notification.EXTRA_TEXT)), sbn.getPostTime())));
        if (notification.contentIntent != null) {
            contentIntents.put(packageName + "/" + sbn.getId(), notification.contentIntent);
        }
        cancelNotification(sbn.getKey());
        showBar(helper.getType(), true);
        NotifyStateSetter.notifyChanged(this);
        if (helper == messages) {
            onMessageReceived(packageName);
        }
    }

    private static String text(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    private void showBar(int type, boolean show) {
        if (type == NotifyHelper.TYPE_CLEANER) {
            if (show) {
                showNotifyBar();
            } else {
                hideNotifyBar();
            }
        } else if (type == NotifyHelper.TYPE_MESSAGE) {
            if (show) {
                showSafeBar();
            } else {
                hideSafeBar();
            }
        }
    }

    /** Fires the captured notification's own intent, or else opens its app. */
    private void openOriginal(String packageName, int notifyId) {
        PendingIntent intent = contentIntents.remove(packageName + "/" + notifyId);
        if (intent != null) {
            try {
                intent.send();
                return;
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void createNotifyBar() {
    }

    public void showNotifyBar() {
    }

    public void hideNotifyBar() {
    }

    public void createSafeBar() {
    }

    public void showSafeBar() {
    }

    public void hideSafeBar() {
    }

    /** A safe message of the app was captured. */
    public void onMessageReceived(String packageName) {
    }

    public void handleMessage(Message msg) {
    }

    /** The safe-message switch. */
    public void setNotifyEnabled(boolean enabled) {
        messages.setEnabled(enabled);
    }

    public boolean isNotifySwitchOn() {
        return messages.isEnabled();
    }

    public List<String> getNotifyPackages() {
        return packagesOf(cleaner);
    }

    public int getNotifyCount() {
        return cleaner.getCount();
    }

    public List<String> getSafePackages() {
        return packagesOf(messages);
    }

    public int getSafeCount() {
        return messages.getCount();
    }

    /** The apps with captured messages, the latest first. */
    private static List<String> packagesOf(NotifyHelper helper) {
        List<String> packages = new ArrayList<>();
        for (NotifyMessage message : helper.loadMessages()) {
            packages.remove(message.getPackageName());
            packages.add(0, message.getPackageName());
        }
        return packages;
    }
}
