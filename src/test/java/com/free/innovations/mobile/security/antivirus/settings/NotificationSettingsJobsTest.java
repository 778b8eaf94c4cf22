package com.free.innovations.mobile.security.antivirus.settings;

import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    /** Taps a row and picks the item at the position in its single-choice dialog. */
    private static void pick(NotificationSettingsActivity activity, int row, int position) throws Exception {
        tap(activity.findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
    }

    private static String text(NotificationSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void manualModeStoresEachThresholdAndSmartModeRestoresTheDefaults() throws Exception {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // smart mode: the options are locked
        assertFalse(activity.findViewById(R.id.notification_setting_scan_days_layout).isEnabled());
        pick(activity, R.id.notification_setting_mode_layout, 1);
        assertTrue(activity.findViewById(R.id.notification_setting_scan_days_layout).isEnabled());
        pick(activity, R.id.notification_setting_scan_days_layout, 2);
        pick(activity, R.id.notification_setting_low_memory_layout, 4);
        pick(activity, R.id.notification_setting_low_battery_layout, 4);
        pick(activity, R.id.notification_setting_cpu_temp_layout, 2);
        for (int id : new int[]{R.id.notification_setting_database_swt, R.id.notification_setting_strange_wifi_swt,
                R.id.notification_setting_wifi_boost_swt, R.id.notification_setting_cpu_optimization_swt,
                R.id.notification_setting_battery_optimizer_swt}) {
            activity.findViewById(id).performClick();
        }
        ScanSettingsStore store = new ScanSettingsStore(app);
        assertEquals(1, store.getNotificationMode());
        assertEquals(7, store.getRegularScanDays());
        assertEquals(90, store.getLowMemoryPercent());
        assertEquals(50, store.getLowBatteryPercent());
        assertEquals(60.0, store.getCpuHighTemp(), 0.01);
        assertFalse(store.isDatabaseUpdateEnabled() || store.isStrangeWifiEnabled() || store.isWifiBoostEnabled()
                || store.isCpuOptimizationEnabled() || store.isBatteryOptimizerEnabled());
        assertEquals("90" + app.getString(R.string.common_unit_percent), text(activity, R.id.notification_setting_low_memory_tv));
        assertEquals("60" + app.getString(R.string.common_unit_celsius), text(activity, R.id.notification_setting_cpu_temp_tv));
        // back to smart: every threshold is the default again
        pick(activity, R.id.notification_setting_mode_layout, 0);
        assertEquals(0, store.getNotificationMode());
        assertEquals(1, store.getRegularScanDays());
        assertEquals(80, store.getLowMemoryPercent());
        assertEquals(20, store.getLowBatteryPercent());
        assertEquals(50.0, store.getCpuHighTemp(), 0.01);
        assertTrue(store.isDatabaseUpdateEnabled() && store.isStrangeWifiEnabled() && store.isWifiBoostEnabled()
                && store.isCpuOptimizationEnabled() && store.isBatteryOptimizerEnabled());
        assertFalse(activity.findViewById(R.id.notification_setting_scan_days_layout).isEnabled());
    }

    @Test
    public void cpuTemperatureFollowsTheTemperatureUnitOfTheSettings() throws Exception {
        new SettingsStore(app).setTemperatureUnit(app.getString(R.string.common_unit_fahrenheit));
        new ScanSettingsStore(app).setNotificationMode(1);
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertEquals("122" + app.getString(R.string.common_unit_fahrenheit), text(activity, R.id.notification_setting_cpu_temp_tv));
        // the value stored stays in Celsius
        pick(activity, R.id.notification_setting_cpu_temp_layout, 0);
        assertEquals(40.0, new ScanSettingsStore(app).getCpuHighTemp(), 0.01);
        assertEquals("104" + app.getString(R.string.common_unit_fahrenheit), text(activity, R.id.notification_setting_cpu_temp_tv));
    }
}
