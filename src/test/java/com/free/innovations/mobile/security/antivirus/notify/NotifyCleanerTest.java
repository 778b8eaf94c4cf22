package com.free.innovations.mobile.security.antivirus.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.view.MotionEvent;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.service.MessageService;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyCleanerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void accessPageAsksForAccessThenListsTheAppsWithTheirSwitches() throws Exception {
        NotifyTests.setAccess(app, false);
        NotifyTests.installApp(app, "com.chat.app", "Chat");
        // the main screen's "notification cleaner" entry
        Robolectric.buildService(DroidService.class).create();
        ActivityController<NotifySettingActivity> controller = Robolectric.buildActivity(NotifySettingActivity.class,
                new Intent(app, NotifySettingActivity.class).putExtra("EXTRA_IS_FULLSCREEN", false)).setup();
        NotifySettingActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.notify_permission_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notify_app_layout).getVisibility());

        page.findViewById(R.id.notify_permission_btn).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        Await.until(() -> NotifyTests.overlays(app).size() == 1, 3000);
        // the tip goes at a touch
        NotifyTests.overlays(app).get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(NotifyTests.overlays(app).isEmpty());

        // the user grants access in the system settings: the resident service's watcher opens the cleaner, once
        controller.pause();
        NotifyTests.setAccess(app, true);
        Intent[] opened = new Intent[1];
        Await.until(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && opened[0].getComponent() != null && NotifySettingActivity.class.getName().equals(opened[0].getComponent().getClassName()), 10000);
        ActivityController<NotifySettingActivity> cleaner = Robolectric.buildActivity(NotifySettingActivity.class, opened[0]).setup();
        NotifySettingActivity activity = cleaner.get();
        Await.idleFor(1000);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_app_layout).getVisibility());
        Await.until(() -> NotifyTests.findText(activity.findViewById(R.id.notify_app_layout), "Chat") != null, 10000);
        SwitchCompat master = activity.findViewById(R.id.notify_app_manager_switch);
        assertTrue(master.isChecked());

        // a tap on the app's row allows it, stored
        ((View) NotifyTests.findText(activity.findViewById(R.id.notify_app_layout), "Chat").getParent()).performClick();
        assertTrue(appInfo("com.chat.app").isAllowed());
        // the master switch turns the cleaner off, stored
        master.setChecked(false);
        assertFalse(new NotifyHelper(app).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_app_manager_mask_layout).getVisibility());
        cleaner.pause();
    }

    @Test
    public void cleanerListGroupsTheCapturedNotificationsOpensOneAndCleansUpToTheEndPage() throws Exception {
        NotifyTests.setAccess(app, true);
        new NotifyHelper(app).setEnabled(true);
        NotifyTests.installApp(app, "com.chat.app", "Chat");
        NotifyTests.installApp(app, "com.shop.app", "Shop");
        MessageService listener = Robolectric.setupService(MessageService.class);
        NotifyTests.post(listener, "com.chat.app", 1, "Ann", "hi");
        NotifyTests.post(listener, "com.shop.app", 2, "Sale", "50%");
        NotifyTests.post(listener, "com.chat.app", 3, "Bob", "yo");

        // the tap on the cleaner bar's body
        NotifyManagerActivity.start(app);
        NotifyManagerActivity activity = Robolectric.buildActivity(NotifyManagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View list = activity.findViewById(R.id.notify_manager_recycler);
        Await.until(() -> NotifyTests.findText(list, "Shop") != null, 10000);
        // grouped by app, the app with more messages first, its newest message first
        RecyclerView apps = (RecyclerView) list;
        assertEquals("Chat", NotifyTests.text(apps.getChildAt(0), R.id.notify_message_name_tv));
        RecyclerView chat = apps.getChildAt(0).findViewById(R.id.notify_message_recycler);
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("Bob:yo", NotifyTests.text(chat.getChildAt(0), R.id.notify_message_content));
        // a notification captured while the list is open shows at once
        NotifyTests.post(listener, "com.shop.app", 4, "New", "in");
        Await.until(() -> NotifyTests.findText(list, "New:in") != null, 10000);

        // a tap on Shop's message fires the original notification's intent and drops the message
        ((View) NotifyTests.findText(list, "Sale:50%").getParent()).performClick();
        Await.until(() -> {
            Intent opened = shadowOf(app).getNextStartedActivity();
            return opened != null && "open.Sale".equals(opened.getAction());
        }, 3000);
        assertEquals(3, new NotifyHelper(app).getCount());

        activity.findViewById(R.id.notify_manager_clean_layout).performClick();
        assertEquals(0, new NotifyHelper(app).getCount());
        Await.until(() -> activity.findViewById(R.id.end_page_base_end_parent_layout) != null, 10000);
    }

    @Test
    public void cleanerListWithoutMessagesShowsItsEmptyViewAndNoClean() throws Exception {
        NotifyManagerActivity activity = Robolectric.buildActivity(NotifyManagerActivity.class,
                new Intent(app, NotifyManagerActivity.class)).setup().get();
        Await.until(() -> activity.findViewById(R.id.common_no_info_layout).getVisibility() == View.VISIBLE, 10000);
        assertFalse(activity.findViewById(R.id.notify_manager_clean_layout).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.common_loading_center_pgb).getVisibility());
    }

    @Test
    public void cleanerAndInboxSortManyAppsAndMessagesWithEqualCountsAndTimes() throws Exception {
        // counts and times in the order they were captured: a run that breaks a sort whose comparator never answers 0
        int[] run = {1, 2, 2, 1, 3, 2, 3, 2, 2, 2, 2, 2, 2, 1, 1, 2, 3, 1, 1, 3, 3, 3, 2, 3, 3, 3, 2, 3, 1, 3, 2, 2};
        for (NotifyHelper helper : new NotifyHelper[]{new NotifyHelper(app), new ActivityNotifyHelper(app)}) {
            List<NotifyMessage> messages = new ArrayList<>();
            for (int i = 0; i < run.length; i++) {
                messages.add(new NotifyMessage("com.busy.app", i, "t", "m" + i, run[i]));
            }
            for (int i = 0; i < run.length; i++) {
                for (int j = 0; j < run[i]; j++) {
                    messages.add(new NotifyMessage("com.app" + i, j, "t", "m", 100 + i));
                }
            }
            helper.addMessages(messages);
        }
        RecyclerView cleaner = Robolectric.buildActivity(NotifyManagerActivity.class,
                new Intent(app, NotifyManagerActivity.class)).setup().get().findViewById(R.id.notify_manager_recycler);
        RecyclerView inbox = Robolectric.buildActivity(MessageManagerActivity.class,
                new Intent(app, MessageManagerActivity.class)).setup().get().findViewById(R.id.safe_message_manager_recycler);
        for (RecyclerView list : new RecyclerView[]{cleaner, inbox}) {
            Await.until(() -> list.getChildCount() > 0, 10000);
            // the busiest app first, its newest message first
            assertEquals("com.busy.app", NotifyTests.text(list.getChildAt(0), R.id.notify_message_name_tv));
            RecyclerView busy = list.getChildAt(0).findViewById(R.id.notify_message_recycler);
            assertEquals("t:m4", NotifyTests.text(busy.getChildAt(0), R.id.notify_message_content));
        }
    }

    @Test
    public void listenerCapturesProtectedAppsCountsThemOnTheBarsAndTakesThemOutOfTheShade() throws Exception {
        NotifyTests.setAccess(app, true);
        new NotifyHelper(app).setEnabled(true);
        ActivityNotifyHelper messages = new ActivityNotifyHelper(app);
        messages.setEnabled(true);
        messages.setFilter("com.chat.app");
        NotifyTests.installApp(app, "com.chat.app", "Chat");
        NotifyTests.installApp(app, "com.shop.app", "Shop");
        MessageService listener = Robolectric.setupService(MessageService.class);

        NotifyTests.post(listener, "com.shop.app", 1, "Sale", "50%");
        NotifyTests.post(listener, "com.shop.app", 2, "Sale", "60%");
        NotifyTests.post(listener, "com.chat.app", 3, "Ann", "hi");
        assertEquals(2, new NotifyHelper(app).getCount());
        assertEquals(1, messages.getCount());
        // each one is taken out of the shade
        assertEquals(0, listener.getActiveNotifications().length);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("2", barText(shadowOf(manager).getNotification(455), R.id.notify_message_bar_num_tv));
        assertEquals("1", barText(shadowOf(manager).getNotification(456), R.id.safe_message_bar_num_tv));
        // an app the cleaner allows passes
        new NotifyHelper(app).setFilter("com.shop.app");
        NotifyTests.post(listener, "com.shop.app", 4, "Sale", "70%");
        assertEquals(2, new NotifyHelper(app).getCount());
        assertEquals(1, listener.getActiveNotifications().length);
    }

    private String barText(Notification bar, int id) {
        return NotifyTests.text(bar.contentView.apply(app, new FrameLayout(app)), id);
    }

    private NotifyAppInfo appInfo(String packageName) {
        List<NotifyAppInfo> apps = new NotifyHelper(app).getAppList().toList().toBlocking().single();
        for (NotifyAppInfo info : apps) {
            if (info.getPackageName().equals(packageName)) {
                return info;
            }
        }
        throw new AssertionError(packageName);
    }
}
