/*
 * Carries hot-word clicks from any sender in the app to observers of a single process-wide
 * instance. The static sendHotword overloads and sendSearchQuery pack title, keyword, cover image
 * and click type into a broadcast limited to this app's package. The inner receiver is registered
 * only while at least one observer exists; it reads those extras back, copies them into the shared
 * hotwordData object and notifies observers with it. Every action and extra key is built by
 * getActionName, so sender and receiver match only while both pass the same suffixes.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.notice.LockNotice;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;

import java.util.Observable;
import java.util.Observer;

public class HotwordNotifier extends Observable {

    /**
     * Guards creation of instance so that two threads calling getInstance at once still end up
     * with one notifier.
     */
    private static final Object LOCK = new Object();
    private static HotwordNotifier instance;
    private static final String TAG = HotwordNotifier.class.getName();
    private HotwordReceiver receiver = new HotwordReceiver();
    /**
     * The same object is filled and passed to observers on every click broadcast, rather than a
     * new one per event.
     */
    private LockNotice hotwordData = new LockNotice();
    private Context context;

    public static HotwordNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new HotwordNotifier(context);
            }
            return instance;
        }
    }

    private HotwordNotifier(Context context) {
        // Only the application context is kept, since the singleton outlives any Activity that
        // first asks for it.
        this.context = context.getApplicationContext();
    }

    public static void sendHotword(Context context, String title, String keyword, String coverImgUrl, int clickType) {
        Intent intent = new Intent(getActionName(context, ".CLICK_HOTWORD_RECEIVER"));
        intent.putExtra(getActionName(context, "safe_lock_hotword_title"), title);
        intent.putExtra(getActionName(context, "safe_lock_hotword_keyword"), keyword);
        intent.putExtra(getActionName(context, "safe_lock_hotword_coverimage"), coverImgUrl);
        intent.putExtra(getActionName(context, "safe_lock_click_type"), clickType);
        // Setting the package limits delivery of the broadcast to this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendHotword(Context context, String title, int type) {
        // Title-only form: the keyword and cover image go out as empty strings.
        sendHotword(context, title, "", "", type);
    }

    /** A typed search goes out like a hot-word click whose title and keyword are the query. */
    public static void sendSearchQuery(Context context, String query, int clickType) {
        sendHotword(context, query, query, "", clickType);
    }

    /**
     * Puts the string resource screen__receiver in front of the suffix. With a prefix P,
     * ".CLICK_HOTWORD_RECEIVER" becomes "P.CLICK_HOTWORD_RECEIVER" and the title key becomes
     * "Psafe_lock_hotword_title".
     */
    public static String getActionName(Context context, String action) {
        return context.getString(R.string.screen__receiver) + action;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);

        // The first observer registers the receiver; the flag stops a second registration when
        // more observers join.
        if (this.countObservers() > 0) {
            if (this.receiver.isRegistered() == false) {
                this.receiver.register(this.context);
            }
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);

        // The receiver is dropped once the last observer leaves. The flag check avoids
        // unregistering a receiver that isn't registered, which the platform rejects with an
        // exception.
        if (this.countObservers() == 0) {
            if (this.receiver.isRegistered() == true) {
                this.receiver.unregister(this.context);
            }
        }
    }

    class HotwordReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context == null) {
                return;
            }

            context.unregisterReceiver(this);
            this.registered = false;
        }

        public void register(Context context) {
            // A null context returns without setting the flag, so a later addObserver tries again.
            if (context == null) {
                return;
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getActionName(context, ".CLICK_HOTWORD_RECEIVER"));
            // Both actions reach onReceive, but only the click action leads to a notification.
            intentFilter.addAction(getActionName(context, ".SEARCH_NEWS_RECEIVER"));
            ReceiverUtils.registerOwnReceiver(context, this, intentFilter);
            this.registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String hotword = intent.getStringExtra(getActionName(context, "safe_lock_hotword_title"));
            // A missing click type reads as 0.
            int clickType = intent.getIntExtra(getActionName(context, "safe_lock_click_type"), 0);

            if (action.equals(getActionName(context, ".CLICK_HOTWORD_RECEIVER"))) {
                String keyword = intent.getStringExtra(getActionName(context, "safe_lock_hotword_keyword"));
                String coverImgUrl = intent.getStringExtra(getActionName(context, "safe_lock_hotword_coverimage"));
                hotwordData.setClickType(clickType);
                hotwordData.setTitle(hotword);
                hotwordData.setKeyword(keyword);
                hotwordData.setCoverImage(coverImgUrl);
                // setChanged must come first, otherwise notifyObservers calls no observer.
                setChanged();
                notifyObservers(hotwordData);
            }
        }
    }
}
