package com.free.innovations.mobile.security.antivirus.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.charge.monitor.BatteryMonitor;
import com.free.innovations.mobile.security.antivirus.charge.source.ChargeModelRecorder;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChargeReportTest {

    /** The battery monitor keeps the first test's context: each test starts without it. */
    @Before
    public void freshMonitor() throws Exception {
        Field instance = BatteryMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void battery(int level, int status) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report screen that was opened last, built as the system starts it; null when none. */
    static ChargeActivity openedReport() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (ChargeActivity.class.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildActivity(ChargeActivity.class, started).setup().get();
            }
        }
        return null;
    }

    /** The resident service sees a charge from 50 % to 80 % and the unplugging; returns the report it opens. */
    static ChargeActivity reportAfterCharging() {
        Robolectric.buildService(DroidService.class).create();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        return openedReport();
    }

    static String value(Activity activity, int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void unpluggingAfterChargingOpensTheReportAndItsTapsOpenBatterySaverOrSettingsOrClose() {
        ChargeActivity report = reportAfterCharging();
        assertEquals(report.getString(R.string.charging_dialog_state_fast), ((TextView) report.findViewById(R.id.charge_dialog_status_txt)).getText().toString());
        assertTrue(value(report, R.id.charge_dialog_time_info).matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        assertEquals("0h  0min", value(report, R.id.charge_dialog_overcharge_info));
        assertEquals("30%", value(report, R.id.charge_dialog_totalcharge_info));
        report.findViewById(R.id.charge_dialog_info_layout).performClick();
        assertEquals(BatteryActivity.class.getName(), nextStarted(report));
        assertTrue(report.isFinishing());

        report = reportAfterCharging();
        report.findViewById(R.id.charge_dialog_setting_img).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(report));
        assertTrue(report.isFinishing());

        report = reportAfterCharging();
        report.findViewById(R.id.charge_dialog_close_img).performClick();
        assertTrue(report.isFinishing());
        // ButterKnife takes clicks again once its posted runnable has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noReportWhileChargingNorWithTheChargeReportSettingOff() {
        Robolectric.buildService(DroidService.class).create();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(90, BatteryManager.BATTERY_STATUS_FULL);
        assertNull(openedReport());
        // the settings' charge report switch
        new SettingsStore(RuntimeEnvironment.getApplication()).setChargeDialogEnabled(false);
        battery(90, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(openedReport());
    }

    @Test
    public void theSpeedIsNormalFromHalfAPercentAMinuteAndSlowBelow() {
        long end = System.currentTimeMillis();
        ChargeModelRecorder recorder = new ChargeModelRecorder(RuntimeEnvironment.getApplication());
        String[] speeds = {"Normal charging", "Slow charging"};
        for (int i = 0; i < 2; i++) {
            recorder.startRecording(end - 60 * 60 * 1000, 20);
            recorder.updateLevel(50 - i);
            recorder.finishRecording(end, 50 - i);
            recorder.stopRecording();
            recorder.openChargeScreen();
            ChargeActivity report = openedReport();
            assertEquals(speeds[i], ((TextView) report.findViewById(R.id.charge_dialog_status_txt)).getText().toString());
            assertEquals(DateTimeUtil.format(end - 60 * 60 * 1000, DateTimeUtil.timeFormat) + " - " + DateTimeUtil.format(end, DateTimeUtil.timeFormat),
                    value(report, R.id.charge_dialog_time_info));
        }
    }
}
