package com.free.innovations.mobile.security.antivirus.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.RunningApps;
import com.free.innovations.mobile.security.antivirus.cpu.prefs.CpuTempPrefs;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class CpuJobsTest {

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void cpuCoolerFromTheShortcutBarReadsTheTemperatureListsAppsAndCoolKillsThem() throws Exception {
        RunningApps.set(60, "com.example.chat", 120, "com.example.game", 300);
        thermalZone("45000");
        NotifyShortCutManager.getInstance().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.free.innovations.mobile.security.antivirusaction_cpu"));
        final TempActivity activity = RunningApps.startNext(TempActivity.class);

        final View cool = activity.findViewById(R.id.cpu_cool_start_btn);
        RunningApps.runUntil(() -> cool.getVisibility() == View.VISIBLE
                && !RunningApps.text(activity, R.id.cpu_cool_temp_txt).isEmpty(), 20000);
        assertEquals("45", RunningApps.text(activity, R.id.cpu_cool_temp_txt));
        assertEquals("°C", RunningApps.text(activity, R.id.cpu_cool_temp_unit_txt));
        assertEquals("Heated", RunningApps.text(activity, R.id.cpu_cool_status_txt));
        assertEquals("2 apps are heating the CPU", RunningApps.text(activity, R.id.cpu_list_item_title));
        assertEquals(Collections.emptyList(), RunningApps.killed);

        cool.performClick();
        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.end_page_tittle_tv), 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        assertTrue(RunningApps.text(activity, R.id.end_page_tittle_tv).matches("Temperature down by [234]°C"));
    }

    @Test
    public void theTemperatureIsShownInFahrenheitWhenSetAndFiftyDegreesIsOverheated() throws Exception {
        RunningApps.set(60, "com.example.chat", 120);
        thermalZone("52000");
        new SettingsStore(RuntimeEnvironment.getApplication()).setTemperatureUnit("°F");
        final TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();

        // the app list and the temperature reading arrive on their own paths
        RunningApps.runUntil(() -> activity.findViewById(R.id.cpu_cool_start_btn).getVisibility() == View.VISIBLE
                && !RunningApps.text(activity, R.id.cpu_cool_temp_txt).isEmpty(), 20000);
        // 52 °C is 125.6 °F, and 50 °C or more is overheated
        assertEquals("125", RunningApps.text(activity, R.id.cpu_cool_temp_txt));
        assertEquals("°F", RunningApps.text(activity, R.id.cpu_cool_temp_unit_txt));
        assertEquals("Overheated", RunningApps.text(activity, R.id.cpu_cool_status_txt));
    }

    @Test
    public void cpuCoolerWithinTenMinutesOfTheLastSaysJustCooledAndKillsNothing() throws Exception {
        RunningApps.set(60, "com.example.chat", 120);
        CpuTempPrefs.getInstance().setCoolLastTime(System.currentTimeMillis());
        final TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();

        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.end_page_tittle_tv), 20000);
        assertEquals("CPU was just cooled", RunningApps.text(activity, R.id.end_page_tittle_tv));
        assertEquals(Collections.emptyList(), RunningApps.killed);
    }

    /** The CPU's thermal zone file, in millidegrees Celsius, at the path the app remembers. */
    private static void thermalZone(String millidegrees) throws Exception {
        File file = File.createTempFile("thermal", "");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(millidegrees + "\n");
        }
        CpuTempPrefs.getInstance().setTempPath(file.getPath());
    }
}
