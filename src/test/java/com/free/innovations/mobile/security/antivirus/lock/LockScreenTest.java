package com.free.innovations.mobile.security.antivirus.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class LockScreenTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns smart lock on as the settings do, and runs the lock service that this starts. */
    static AILockService smartLockOn() {
        shadowOf(app()).clearStartedServices();
        new SettingsStore(app()).setAutoUpdateEnabled(true);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AILockService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(AILockService.class, started).create().startCommand(0, 1).get();
    }

    static void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static void battery(int level, int scale, int status) {
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screen off; returns the overlays on screen. */
    static List<View> screenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return overlays();
    }

    static List<View> overlays() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void screenOffShowsClockRamBatteryAndStorageAndASwipeUnlocks() {
        memory(4000L << 20, 1000L << 20);
        smartLockOn();
        battery(40, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        List<View> views = screenOff();
        assertEquals(1, views.size());
        View root = views.get(0);
        assertFalse(text(root, R.id.screen_lock_date_clock_text).isEmpty());
        assertFalse(text(root, R.id.screen_lock_date_month_of_day_text).isEmpty());
        assertEquals("75%", text(root, R.id.screen_lock_ram_textview));
        assertEquals(app().getString(R.string.screenlock_charging_text), text(root, R.id.screen_lock_battery_text));
        assertEquals("40%", text(root, R.id.screen_lock_charge_textview));
        assertTrue(text(root, R.id.screen_lock_storage_textview).matches("\\d+%"));
        // a swipe to the right, to the empty page, unlocks
        layout(root);
        ViewPager pager = root.findViewById(R.id.screen_lock_viewpager);
        pager.beginFakeDrag();
        pager.fakeDragBy(800);
        assertTrue(overlays().isEmpty());
    }
}
