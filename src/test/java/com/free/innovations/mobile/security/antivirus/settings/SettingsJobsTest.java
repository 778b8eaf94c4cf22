package com.free.innovations.mobile.security.antivirus.settings;

import static com.free.innovations.mobile.security.antivirus.main.Taps.freshBus;
import static com.free.innovations.mobile.security.antivirus.main.Taps.resetInstances;
import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.main.BrowserActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.service.FloatWindowService;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.trustlist.TrustListActivity;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void freshSingletons() throws Exception {
        resetInstances(SafeLockManager.class, NotifyShortCutManager.class);
        freshBus();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean checked(SettingsActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    private List<String> services(boolean started) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    private static String opened(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesStoreTheirValuesAndStartOrStopWhatTheyDrive() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        services(true);
        // defaults: charge dialog, auto clean and the resident notification on, the rest off
        assertTrue(checked(activity, R.id.charge_dialog_swt) && checked(activity, R.id.auto_clean_swt)
                && checked(activity, R.id.setting_notification_toggle));
        NotifyShortCutManager.getInstance().showNotification(50, 40, "°C", 80);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        for (int id : new int[]{R.id.real_time_swt, R.id.wifi_swt, R.id.boost_charge_swt, R.id.charge_dialog_swt,
                R.id.auto_clean_swt, R.id.setting_notification_toggle, R.id.float_ball_swt, R.id.float_ball_launch_swt}) {
            activity.findViewById(id).performClick();
        }
        SettingsStore store = new SettingsStore(app);
        assertTrue(store.isAntivirusEnabled());
        assertTrue(store.isWifiAutoScanEnabled());
        assertTrue(store.isSafeLockEnabled());
        assertFalse(store.isChargeDialogEnabled());
        assertFalse(store.isAutoCleanEnabled());
        assertFalse(store.isNotificationBarEnabled());
        assertTrue(store.isFloatBallEnabled());
        assertTrue(store.isFloatBallLaunchEnabled());
        List<String> started = services(true);
        assertTrue(started.contains(AILockService.class.getName()));
        assertTrue(started.contains(FloatWindowService.class.getName()));
        // the resident notification is gone
        assertEquals(0, shadowOf(notifications).size());
        // the screen shows the stored values again
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(checked(activity, R.id.real_time_swt) && checked(activity, R.id.wifi_swt)
                && checked(activity, R.id.boost_charge_swt) && checked(activity, R.id.float_ball_swt)
                && checked(activity, R.id.float_ball_launch_swt));
        assertFalse(checked(activity, R.id.charge_dialog_swt) || checked(activity, R.id.auto_clean_swt)
                || checked(activity, R.id.setting_notification_toggle));
        // the resident notification on again: the resident service shows it
        new AppSettingsImpl(app).setFirstStart(false);
        Robolectric.buildService(DroidService.class).create();
        activity.findViewById(R.id.setting_notification_toggle).performClick();
        Await.until(() -> shadowOf(notifications).getNotification(NotifyShortCutManager.class.hashCode()) != null, 5000);
        // the float ball off stops its service and the launcher-only switch with it
        activity.findViewById(R.id.float_ball_swt).performClick();
        assertTrue(services(false).contains(FloatWindowService.class.getName()));
        assertFalse(store.isFloatBallEnabled());
        assertFalse(store.isFloatBallLaunchEnabled());
    }

    @Test
    public void entriesOpenTheirScreensAndActions() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Object[][] entries = {
                {R.id.setting_white_list_Llyt, TrustListActivity.class},
                {R.id.language_tv, LanguageActivity.class},
                {R.id.about_tv, AboutActivity.class},
                {R.id.setting_notification_mode_layout, NotificationSettingsActivity.class},
        };
        for (Object[] entry : entries) {
            tap(activity.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), opened(activity));
        }
        // the Wi-Fi shortcut asks the launcher for it
        tap(activity.findViewById(R.id.wifi_shortcut_tv));
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.item_wifi), shortcut.getStringExtra("android.intent.extra.shortcut.NAME"));
        // temperature unit: Fahrenheit picked, stored and shown checked next time
        tap(activity.findViewById(R.id.temp_unit_tv));
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        units.getListView().performItemClick(null, 1, 1);
        assertFalse(units.isShowing());
        assertEquals(app.getString(R.string.common_unit_fahrenheit), new SettingsStore(app).getTemperatureUnit());
        tap(activity.findViewById(R.id.temp_unit_tv));
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        // virus database: checking, then the version with a way to the scan
        tap(activity.findViewById(R.id.setting_virus_date));
        final Dialog checking = ShadowDialog.getLatestDialog();
        Await.until(() -> ShadowDialog.getLatestDialog() != checking, 5000);
        Dialog version = ShadowDialog.getLatestDialog();
        assertFalse(checking.isShowing());
        assertTrue(((TextView) version.findViewById(R.id.quit_master_content_tv)).getText().toString().endsWith("V201705b06A"));
        version.findViewById(R.id.quit_master_ok_tv).performClick();
        assertEquals(ScanActivity.class.getName(), opened(activity));
    }

    @Test
    public void launcherOnlyMaskAsksForUsageAccess() throws Exception {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        new SettingsStore(app).setFloatBallEnabled(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View mask = activity.findViewById(R.id.float_ball_launch_mark_layout);
        // the float ball is on but usage access is not granted: the mask covers the switch
        assertEquals(View.VISIBLE, mask.getVisibility());
        tap(mask);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.applock_dialog_ok_txt).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void choosingALanguageStoresItAndRecreatesTheOpenScreensInIt() throws Exception {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = settings.get();
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.language_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View german = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Deutsch", ((TextView) german.findViewById(R.id.language_name_tv)).getText().toString());
        german.performClick();
        assertEquals("de", new AppPreferences(app).getString("language_code", "auto"));
        // the lock screen reads its own copy
        assertEquals("de", app.getSharedPreferences("safe_lock_prefs", Context.MODE_PRIVATE).getString("language_code", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.get() != before);
        assertEquals("de", settings.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // a screen opened after the choice shows the German words
        SettingsActivity after = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Über", ((TextView) after.findViewById(R.id.about_tv)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheStoreAndThePolicy() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.activity_about_version, "1.0"),
                ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        tap(about.findViewById(R.id.txt_support));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        tap(about.findViewById(R.id.ly_about_privacy));
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void virusDatabaseCheckOfflineLeadsToTheNetworkSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(activity.findViewById(R.id.setting_virus_date));
        final Dialog checking = ShadowDialog.getLatestDialog();
        Await.until(() -> ShadowDialog.getLatestDialog() != checking, 5000);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.virus_data_update_net_check_error),
                ((TextView) error.findViewById(R.id.quit_master_title_tv)).getText().toString());
        error.findViewById(R.id.quit_master_ok_tv).performClick();
        assertFalse(error.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
