package com.free.innovations.mobile.security.antivirus.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.charge.source.PrefsBatterySaverSource;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    @Before
    public void clicksAllowed() throws Exception {
        Await.allowClicks();
    }

    static void runningApps(String... packages) {
        Context context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packages[i], 1000 + i, null);
            info.pkgList = new String[]{packages[i]};
            processes.add(info);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static int minutes(BatteryActivity activity) {
        return Integer.parseInt(((TextView) activity.findViewById(R.id.battery_saver_time_txt)).getText().toString());
    }

    @Test
    public void scansListsUncheckHibernatesTheCheckedAndShowsTheEndPage() throws Exception {
        runningApps("com.example.alpha", "com.example.beta");
        // from the notification bar's battery shortcut
        NotifyShortCutManager.getInstance().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.free.innovations.mobile.security.antivirusaction_battery"));
        final BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        final RecyclerView list = activity.findViewById(R.id.battery_saver_recycler);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 30000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int total = minutes(activity);
        assertTrue(total >= 10 && total <= 20);
        // uncheck beta: its minutes leave the total
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        int left = minutes(activity);
        assertTrue(left >= 5 && left <= 10 && left < total);
        activity.findViewById(R.id.battery_saver_start_btn).performClick();
        Await.until(() -> activity.findViewById(R.id.end_page_tittle_tv) != null, 30000);
        assertEquals(activity.getString(R.string.battery_saver_hibernating_progress) + " " + left + " min", endTitle(activity));
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.alpha", shadowOf(am).getBackgroundPackage());
    }

    static String endTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.end_page_tittle_tv)).getText().toString();
    }

    @Test
    public void alreadyOptimalWhenSavedLessThanFiveMinutesAgoOrWhenNothingRuns() throws Exception {
        runningApps("com.example.alpha");
        new PrefsBatterySaverSource(RuntimeEnvironment.getApplication()).markSaved();
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activity.getString(R.string.clean_reached_optimal_status), endTitle(activity));
        assertNull(((RecyclerView) activity.findViewById(R.id.battery_saver_recycler)).getAdapter());

        new AppPreferences(activity).put("KEY_LAST_BATTERY_SAVER_TIME", System.currentTimeMillis() - 5 * 60 * 1000 - 1);
        runningApps();
        final BatteryActivity empty = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return empty.findViewById(R.id.end_page_tittle_tv) != null;
        }, 30000);
        assertEquals(activity.getString(R.string.clean_reached_optimal_status), endTitle(empty));
    }

    @Test
    public void theSmartLockCardShowsWhileSmartLockIsOffAndTurnsItOnWithTheHibernation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the service config lets this (organic) user have smart lock
        new AppPreferences(context).put("NEW_SERVICE_CONFIG", "{\"autoUpdateForGuest\":true}");
        runningApps("com.example.alpha");
        final BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.battery_saver_locker_card).getVisibility());
        final View start = activity.findViewById(R.id.battery_saver_start_btn);
        Await.until(() -> start.getVisibility() == View.VISIBLE, 30000);
        shadowOf((Application) context).clearStartedServices();
        start.performClick();
        Await.until(() -> activity.findViewById(R.id.end_page_tittle_tv) != null, 30000);
        assertTrue(PrefsUtils.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false));
        assertEquals(AILockService.class.getName(), shadowOf((Application) context).getNextStartedService().getComponent().getClassName());

        BatteryActivity again = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.battery_saver_locker_card).getVisibility());
    }
}
