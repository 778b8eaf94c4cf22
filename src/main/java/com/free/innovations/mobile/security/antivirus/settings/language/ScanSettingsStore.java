/*
 * Persists scan and alert settings as tray preferences under fixed KEY_ strings; every getter with
 * a reset method uses the same default that the reset writes. Selection dialogs use a column index
 * from 0 to 4: regular scan days, low memory percent, low battery percent, and CPU temperature in
 * Celsius or Fahrenheit. getOptionLabels, getOptionValues and findIndex all switch on that index,
 * and labels and values line up by position, so the index from findIndex picks the label shown for
 * a stored value. setRegularScanDays also reports certain choices to analytics.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.common.BaseVisibility;
import com.free.innovations.mobile.security.antivirus.util.TemperatureUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;

import net.grandcentrix.tray.AppPreferences;

public class ScanSettingsStore extends BaseVisibility implements ScanSettings {
    /**
     * Days between regular scans. The last option is -1, which getOptionLabels(0) labels with the
     * never string instead of a day count.
     */
    public static final int[] scanDayOptions = {1, 3, 7, 15, -1};
    /**
     * Each value array pairs by position with a label array, so changing a value's order or count
     * needs the same change in its labels.
     */
    public static final int[] lowMemoryPercentValues = {50, 60, 70, 80, 90};
    public static final int[] lowBatteryPercentValues = {10, 20, 30, 40, 50};
    public static final int[] cpuTemperatureValues = {40, 50, 60};
    /**
     * Static labels are built once, when the class is initialised. Their unit text therefore comes
     * from the locale in effect then and does not follow a later language change, unlike the day
     * labels and dialog titles, which are rebuilt on each call.
     */
    public static final String[] lowMemoryPercentLabels = {lowMemoryPercentValues[0] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowMemoryPercentValues[1] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowMemoryPercentValues[2] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowMemoryPercentValues[3] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowMemoryPercentValues[4] + DroidApplication.getContext().getString(R.string.common_unit_percent)};
    public static final String[] lowBatteryPercentLabels = {lowBatteryPercentValues[0] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowBatteryPercentValues[1] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowBatteryPercentValues[2] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowBatteryPercentValues[3] + DroidApplication.getContext().getString(R.string.common_unit_percent), lowBatteryPercentValues[4] + DroidApplication.getContext().getString(R.string.common_unit_percent)};
    public static final String[] cpuTemperatureCelsiusLabels = {cpuTemperatureValues[0] + DroidApplication.getContext().getString(R.string.common_unit_celsius), cpuTemperatureValues[1] + DroidApplication.getContext().getString(R.string.common_unit_celsius), cpuTemperatureValues[2] + DroidApplication.getContext().getString(R.string.common_unit_celsius)};
    /**
     * Fahrenheit labels convert each Celsius value and cut the result to an int.
     * getOptionValues(4) still returns the Celsius values, so both temperature columns store
     * Celsius.
     */
    public static final String[] cpuTemperatureFahrenheitLabels = {((int) TemperatureUtil.celsiusToFahrenheit(cpuTemperatureValues[0])) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit), ((int) TemperatureUtil.celsiusToFahrenheit(cpuTemperatureValues[1])) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit), ((int) TemperatureUtil.celsiusToFahrenheit(cpuTemperatureValues[2])) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit)};
    private String[] dialogTitles;
    private Context context;
    private AppPreferences settingsStore;
    private String[] regularScanLabels;

    public ScanSettingsStore(Context context) {
        // Only the application context is kept, so the store does not hold on to the caller's own
        // context.
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        settingsStore = new AppPreferences(this.context);
    }

    @Override
    public String getItemTitle(int columnIndex) {
        // Titles are rebuilt from resources on each call. Columns 3 and 4 share the CPU
        // temperature title, and any other index returns null.
        dialogTitles = new String[]{DroidApplication.getContext().getString(R.string.settings_white_scan_dialog_title), DroidApplication.getContext().getString(R.string.setting_memory_alert), DroidApplication.getContext().getString(R.string.notification_setting_less_battery), DroidApplication.getContext().getString(R.string.notification_setting_cpu_temperature)};
        String value = null;
        switch (columnIndex) {
            case 0:
                value = dialogTitles[0];
                break;
            case 1:
                value = dialogTitles[1];
                break;
            case 2:
                value = dialogTitles[2];
                break;
            case 3:
                value = dialogTitles[3];
                break;
            case 4:
                value = dialogTitles[3];
                break;
        }
        return value;
    }

    @Override
    public String getRegularScanLabel(int value) {
        // Looks up the stored value's position in the day options; a value not in that list gives
        // -1 and the array access throws. For example, 7 is at position 2, giving the label
        // formatted with 7.
        return getOptionLabels(0)[findIndex(value, 0)];
    }

    @Override
    public String[] getOptionLabels(int columnIndex) {
        String[] selectedLabels = null;
        switch (columnIndex) {
            case 0:
                // The first four labels format the same string with their day count, and the fifth
                // uses the never string for -1.
                regularScanLabels = new String[]{DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, scanDayOptions[0]), DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, scanDayOptions[1]), DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, scanDayOptions[2]), DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, scanDayOptions[3]), DroidApplication.getContext().getString(R.string.settings_regular_scan_never)};
                selectedLabels = regularScanLabels;
                break;
            case 1:
                selectedLabels = lowMemoryPercentLabels;
                break;
            case 2:
                selectedLabels = lowBatteryPercentLabels;
                break;
            case 3:
                selectedLabels = cpuTemperatureCelsiusLabels;
                break;
            case 4:
                selectedLabels = cpuTemperatureFahrenheitLabels;
                break;
        }
        return selectedLabels;
    }

    @Override
    public int[] getOptionValues(int columnIndex) {
        int[] selectedValues = null;
        switch (columnIndex) {
            case 0:
                // The shared static arrays are returned directly, so a caller that writes into
                // them changes them for every later call.
                selectedValues = scanDayOptions;
                break;
            case 1:
                selectedValues = lowMemoryPercentValues;
                break;
            case 2:
                selectedValues = lowBatteryPercentValues;
                break;
            case 3:
                selectedValues = cpuTemperatureValues;
                break;
            case 4:
                selectedValues = cpuTemperatureValues;
                break;
        }
        return selectedValues;
    }

    /**
     * Gives -1 for an unknown column or a value not in its list. For example, findIndex(60, 1) is
     * 1 and findIndex(55, 1) is -1.
     */
    @Override
    public int findIndex(int item, int columnIndex) {
        int index = -1;
        switch (columnIndex) {
            case 0:
                index = indexOf(item, scanDayOptions);
                break;
            case 1:
                index = indexOf(item, lowMemoryPercentValues);
                break;
            case 2:
                index = indexOf(item, lowBatteryPercentValues);
                break;
            case 3:
                index = indexOf(item, cpuTemperatureValues);
                break;
            case 4:
                index = indexOf(item, cpuTemperatureValues);
                break;
            default:
                index = -1;
                break;
        }
        return index;
    }

    /**
     * Linear scan that returns the first matching position.
     */
    private int indexOf(int item, int[] options) {
        for (int i = 0; i < options.length; i++) {
            if (item == options[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getNotificationMode() {
        // Defaults to 0 and has no reset method.
        return settingsStore.getInt("KEY_NOTIFICATION_MODE", 0);
    }

    @Override
    public void setNotificationMode(int value) {
        settingsStore.put("KEY_NOTIFICATION_MODE", value);
    }

    @Override
    public int getRegularScanDays() {
        return settingsStore.getInt("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public void setRegularScanDays(int value) {
        // Any value is stored without checking it against scanDayOptions. Only 3, 7 and -1 send
        // analytics events, so choosing 1 or 15 is saved but not reported.
        settingsStore.put("KEY_REGULAR_SCANNING_DAYS", value);
        if (value == 3) {
            Analytics.umeng().onEvent("setting_regular_reminder_three");
            Analytics.appsFlyer().onEvent("定时扫描提醒设置为3天");
        } else if (value == 7) {
            Analytics.umeng().onEvent("setting_regular_reminder_seven");
            Analytics.appsFlyer().onEvent("定时扫描提醒设置为7天");
        } else if (value == -1) {
            Analytics.umeng().onEvent("setting_regular_reminder_never");
            Analytics.appsFlyer().onEvent("定时扫描提醒设置为从不");
        }
    }

    @Override
    public void resetRegularScanDays() {
        settingsStore.put("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public boolean isDatabaseUpdateEnabled() {
        // Defaults to true, so the toggle reads as on until it is explicitly turned off.
        return settingsStore.getBoolean("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public void setDatabaseUpdateEnabled(boolean enabled) {
        settingsStore.put("KEY_DATABASE_UPDATE_TOGGLE", enabled);
    }

    @Override
    public void resetDatabaseUpdate() {
        settingsStore.put("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public int getLowMemoryPercent() {
        // Defaults to 80, the fourth of the low memory options, matching resetLowMemory.
        return settingsStore.getInt("KEY_LOW_MEMORY_PERCENT", 80);
    }

    @Override
    public void setLowMemoryPercent(int value) {
        settingsStore.put("KEY_LOW_MEMORY_PERCENT", value);
    }

    @Override
    public void resetLowMemory() {
        settingsStore.put("KEY_LOW_MEMORY_PERCENT", 80);
    }

    @Override
    public boolean isStrangeWifiEnabled() {
        return settingsStore.getBoolean("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public void setStrangeWifiEnabled(boolean enabled) {
        settingsStore.put("KEY_STRANGE_WIFI_TOGGLE", enabled);
    }

    @Override
    public void resetStrangeWifi() {
        settingsStore.put("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public boolean isWifiBoostEnabled() {
        return settingsStore.getBoolean("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public void setWifiBoostEnabled(boolean enabled) {
        settingsStore.put("KEY_WIFI_BOOST_TOGGLE", enabled);
    }

    @Override
    public void resetWifiBoost() {
        settingsStore.put("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public int getLowBatteryPercent() {
        // Defaults to 20, the second low battery option, matching resetLowBattery.
        return settingsStore.getInt("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public void setLowBatteryPercent(int value) {
        settingsStore.put("KEY_LOW_BATTERY_PERCENT", value);
    }

    @Override
    public void resetLowBattery() {
        settingsStore.put("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public double getCpuHighTemp() {
        // Stored as a float and widened to double on return. It defaults to 50.0, the same value
        // resetCpuHighTemp writes.
        return settingsStore.getFloat("KEY_CPU_HIGH_TEMP", 50.0f);
    }

    @Override
    public void setCpuHighTemp(float value) {
        settingsStore.put("KEY_CPU_HIGH_TEMP", value);
    }

    @Override
    public void resetCpuHighTemp() {
        settingsStore.put("KEY_CPU_HIGH_TEMP", 50.0f);
    }

    @Override
    public boolean isCpuOptimizationEnabled() {
        return settingsStore.getBoolean("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void setCpuOptimizationEnabled(boolean enabled) {
        settingsStore.put("KEY_CPU_OPTIMIZATION_TOGGLE", enabled);
    }

    @Override
    public void resetCpuOptimization() {
        settingsStore.put("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void resetBatteryOptimizer() {
        settingsStore.put("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public boolean isBatteryOptimizerEnabled() {
        return settingsStore.getBoolean("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public void setBatteryOptimizerEnabled(boolean enabled) {
        settingsStore.put("KEY_BATTERY_OPTIMIZER_TOGGLE", enabled);
    }
}
