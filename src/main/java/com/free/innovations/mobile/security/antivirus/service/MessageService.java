/*
 * Extends NotifyService so that creating, showing and hiding the notify bar and safe bar also
 * drives NotifyBarManager and NotifySafeBarManager. Each received message replaces the previous
 * notification with a fresh id and schedules its removal 1000 ms later through handler.
 * openMessageScreen chooses among the message manager, message settings and password check based
 * on notification access, the notify switch and the safe-message lock settings.
 */
package com.free.innovations.mobile.security.antivirus.service;

import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.service.manager.NotifyBarManager;
import com.free.innovations.mobile.security.antivirus.service.manager.NotifySafeBarManager;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyFactory;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyManager;
import com.quick.android.notifylibrary.NotifyAccessChecker;
import com.quick.android.notifylibrary.service.NotifyService;

import java.util.UUID;

public class MessageService extends NotifyService {

    /**
     * Milliseconds between posting a message notification and cancelling it.
     */
    private static final int NOTIFICATION_DISPLAY_DELAY = 1000;
    private static final int MSG_DISPLAY_NOTIFICATION = 0x100;

    private NotifyBarManager barManager;
    private NotifySafeBarManager safeBarManager;
    private AppLockView lockSettings;
    /**
     * Id of the last notification posted, kept so it can be cancelled later.
     */
    private int notificationId;
    /**
     * Null until the first message arrives; afterwards it holds the last notification built.
     */
    private NotifyManager pendingNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        // openMessageScreen reads lockSettings, so it needs onCreate to have run.
        lockSettings = new AppLockSettings(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any scheduled removal so handleMessage does not run after destruction.
        handler.removeMessages(MSG_DISPLAY_NOTIFICATION);
    }

    @Override
    public void createNotifyBar() {
        super.createNotifyBar();
        try {
            // If the constructor throws RemoteException, barManager stays null and the show and
            // hide calls skip the bar.
            barManager = new NotifyBarManager(this);
        } catch (RemoteException e) {
            Logger.error("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }


    @Override
    public void showNotifyBar() {
        super.showNotifyBar();
        if (barManager != null)
            barManager.toggle();
    }

    @Override
    public void hideNotifyBar() {
        super.hideNotifyBar();
        if (barManager != null)
            barManager.dismiss();
    }

    @Override
    public void createSafeBar() {
        super.createSafeBar();
        try {
            // A failure here leaves safeBarManager null, so showSafeBar and hideSafeBar only call
            // the superclass.
            safeBarManager = new NotifySafeBarManager(this);
        } catch (RemoteException e) {
            Logger.error("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }

    @Override
    public void showSafeBar() {
        super.showSafeBar();
        if (safeBarManager != null)
            safeBarManager.toggle();
    }

    @Override
    public void hideSafeBar() {
        super.hideSafeBar();
        if (safeBarManager != null)
            safeBarManager.dismiss();
    }

    @Override
    public void onMessageReceived(String pkg) {
        super.onMessageReceived(pkg);
        // Each message resets the cycle. Example: messages at 0 ms and 600 ms; the second cancels
        // the first notification and moves removal from 1000 ms to 1600 ms.
        handler.removeMessages(MSG_DISPLAY_NOTIFICATION);
        if (pendingNotification != null)
            pendingNotification.cancel(notificationId);

        // The hash of a random UUID string may be any int, including a negative one.
        notificationId = UUID.randomUUID().toString().hashCode();
        pendingNotification = NotifyFactory.createNotify(900007)
                .setData(pkg);
        pendingNotification.notify(notificationId);
        handler.sendEmptyMessageDelayed(MSG_DISPLAY_NOTIFICATION, NOTIFICATION_DISPLAY_DELAY);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DISPLAY_NOTIFICATION:
                // Cancels the last notification once no new message has arrived for the delay.
                if (pendingNotification != null)
                    pendingNotification.cancel(notificationId);

                break;
        }
    }


    public void openMessageScreen() {
        boolean enabled = NotifyAccessChecker.isEnabled(this);
        // When notification access is off, the notify setting is turned off before any screen is
        // chosen.
        if (!enabled)
            setNotifyEnabled(false);

        // With the lock on, a stored password and message unlock on, routing is the same as with
        // the lock off; a missing password or unlock off sends the user to verification with 4.
        if (lockSettings.isSafeMessageLockEnabled()) {
            // TextUtils.isEmpty treats null and "" the same, so either one counts as no password.
            if (!TextUtils.isEmpty(lockSettings.getPassword())) {
                if (lockSettings.isSafeMessageUnlockEnabled()) {
                    if (enabled && isNotifySwitchOn())
                        MessageManagerActivity.start(this);
                    else
                        MessageSettingActivity.start(this, false);
                } else
                    MessageVerifyPasswordActivity.startVerify(this, 4);
            } else
                MessageVerifyPasswordActivity.startVerify(this, 4);
        } else {
            if (enabled && isNotifySwitchOn())
                MessageManagerActivity.start(this);
            else
                MessageSettingActivity.start(this, false);
        }
    }

}
