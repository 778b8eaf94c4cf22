package com.free.innovations.mobile.security.antivirus.cpu.temperature;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.cpu.prefs.CpuTempPrefs;

import java.io.FileNotFoundException;

/**
 * The CPU temperature source: a thermal zone file (its path is remembered once found), else the
 * battery temperature broadcast.
 */
public class CoolingCallbacks {

    public interface Listener {
        void onTemperatureRead(double temp);
    }

    private static final String[] THERMAL_FILES = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/class/hwmon/hwmon0/device/temp1_input"
    };

    /** Degrees Celsius; a reading younger than 30 s is reused. */
    public static double getCurrentTemp() {
        CpuTempPrefs prefs = CpuTempPrefs.getInstance();
        long now = System.currentTimeMillis();
        if (prefs.getLastTemp() > 0 && now - prefs.getLastTempReadTime() < 30 * 1000) {
            return prefs.getLastTemp();
        }
        Double temp = readPath(prefs.getTempPath());
        for (int i = 0; temp == null && i < THERMAL_FILES.length; i++) {
            temp = readPath(THERMAL_FILES[i]);
            if (temp != null) {
                prefs.setTempPath(THERMAL_FILES[i]);
            }
        }
        if (temp == null) {
            temp = readBatteryTemp();
        }
        prefs.setLastTemp(temp.floatValue());
        prefs.setLastTempReadTime(now);
        return temp;
    }

    /** The file's value in Celsius (millidegrees are scaled), or null when unreadable or implausible. */
    private static Double readPath(String path) {
        if (path == null) {
            return null;
        }
        try {
            Double value = CpuTempReader.readTemperature(path);
            if (value != null && value > 1000) {
                value = value / 1000;
            }
            return value != null && value > 0 && value < 150 ? value : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static double readBatteryTemp() {
        Intent battery = DroidApplication.getAppContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
    }
}
