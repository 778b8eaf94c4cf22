package com.free.innovations.mobile.security.antivirus.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.service.MessageService;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SafeMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppLockSettings lock = new AppLockSettings(app);

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void settingsAskForAccessListTheAppsToProtectAndLockTheMessages() throws Exception {
        NotifyTests.setAccess(app, false);
        NotifyTests.installApp(app, "com.chat.app", "Chat");
        // the main menu's "safe messages"
        ActivityController<MessageSettingActivity> controller = Robolectric.buildActivity(MessageSettingActivity.class,
                new Intent(app, MessageSettingActivity.class).putExtra("EXTRA_IS_FULLSCREEN", false)).setup();
        MessageSettingActivity activity = controller.get();
        activity.findViewById(R.id.notify_permission_btn).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        Await.until(() -> NotifyTests.overlays(app).size() == 1, 3000);
        NotifyTests.overlays(app).get(0).findViewById(R.id.safe_message_permission_btn).performClick();
        assertTrue(NotifyTests.overlays(app).isEmpty());

        NotifyTests.setAccess(app, true);
        controller.pause().resume();
        activity.findViewById(R.id.notify_permission_btn).performClick();
        View apps = activity.findViewById(R.id.notify_app_layout);
        Await.until(() -> NotifyTests.findText(apps, "Chat") != null, 10000);
        ((View) NotifyTests.findText(apps, "Chat").getParent()).performClick();
        assertEquals(1, new ActivityNotifyHelper(app).getAppList().filter(info -> info.isAllowed()).count().toBlocking().single().intValue());

        // lock menu without a password: create one
        assertEquals(LockerActivity.class.getName(), lockMenu(activity).getComponent().getClassName());
        // with a password: the lock goes on
        lock.setUnlockPasswordStyle(1);
        lock.setPassword("1234");
        lockMenu(activity);
        assertTrue(lock.isSafeMessageLockEnabled());
        // locked since this visit: the lock settings open after the PIN
        Intent verify = lockMenu(activity);
        assertEquals(MessageSettingVerifyPasswordActivity.class.getName(), verify.getComponent().getClassName());
        Activity gate = Robolectric.buildActivity(MessageSettingVerifyPasswordActivity.class, verify).setup().get();
        NotifyTests.enterPin(gate.getWindow().getDecorView(), "1234");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(4, settings.getIntExtra("EXTRA_TYPE", 0));
        controller.pause();
    }

    @Test
    public void lockedInboxOpensAfterThePinAndListsOpensDeletesAndClearsTheMessages() throws Exception {
        NotifyTests.setAccess(app, true);
        ActivityNotifyHelper messages = new ActivityNotifyHelper(app);
        messages.setEnabled(true);
        messages.setFilter("com.chat.app");
        messages.setFilter("com.mail.app");
        NotifyTests.installApp(app, "com.chat.app", "Chat");
        NotifyTests.installApp(app, "com.mail.app", "Mail");
        lock.setUnlockPasswordStyle(1);
        lock.setPassword("1234");
        lock.setSafeMessageLockEnabled(true);
        MessageService listener = Robolectric.setupService(MessageService.class);
        NotifyTests.post(listener, "com.chat.app", 1, "Ann", "hi");
        NotifyTests.post(listener, "com.chat.app", 2, "Bob", "yo");
        NotifyTests.post(listener, "com.mail.app", 3, "Bill", "due");

        // the tap on the safe-message bar asks for the PIN first
        Intent verify = tapSafeBar();
        assertEquals(MessageVerifyPasswordActivity.class.getName(), verify.getComponent().getClassName());
        Activity gate = Robolectric.buildActivity(MessageVerifyPasswordActivity.class, verify).setup().get();
        NotifyTests.enterPin(gate.getWindow().getDecorView(), "1234");
        Intent inbox = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageManagerActivity.class.getName(), inbox.getComponent().getClassName());

        MessageManagerActivity activity = Robolectric.buildActivity(MessageManagerActivity.class, inbox).setup().get();
        View list = activity.findViewById(R.id.safe_message_manager_recycler);
        Await.until(() -> NotifyTests.findText(list, "Mail") != null, 10000);
        // a tap opens the original message
        ((View) NotifyTests.findText(list, "Ann:hi").getParent()).performClick();
        Await.until(() -> {
            Intent opened = shadowOf(app).getNextStartedActivity();
            return opened != null && "open.Ann".equals(opened.getAction());
        }, 3000);
        // Mail's delete drops all its messages
        ((View) NotifyTests.findText(list, "Mail").getParent()).findViewById(R.id.notify_message_delete_img).performClick();
        for (NotifyMessage message : messages.loadMessages()) {
            assertEquals("com.chat.app", message.getPackageName());
        }
        activity.findViewById(R.id.safe_message_clean_btn).performClick();
        assertEquals(0, messages.getCount());
        Await.until(() -> activity.findViewById(R.id.end_page_base_end_parent_layout) != null, 10000);
    }

    @Test
    public void safeBarTapSkipsThePinWhileUnlockedAndGoesToTheSettingsWithoutAccess() throws Exception {
        NotifyTests.setAccess(app, true);
        ActivityNotifyHelper messages = new ActivityNotifyHelper(app);
        messages.setEnabled(true);
        lock.setUnlockPasswordStyle(1);
        lock.setPassword("1234");
        lock.setSafeMessageLockEnabled(true);
        lock.setSafeMessageUnlockEnabled(true);
        Robolectric.setupService(MessageService.class);
        assertEquals(MessageManagerActivity.class.getName(), tapSafeBar().getComponent().getClassName());
        NotifyTests.setAccess(app, false);
        assertEquals(MessageSettingActivity.class.getName(), tapSafeBar().getComponent().getClassName());
        assertFalse(messages.isEnabled());
    }

    private Intent tapSafeBar() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(456).contentIntent.send();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent lockMenu(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.safe_message_menu);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            NotifyTests.findText(popup.getContentView(), app.getString(R.string.safe_message_lock)).performClick();
        }
        return shadowOf(app).getNextStartedActivity();
    }
}
