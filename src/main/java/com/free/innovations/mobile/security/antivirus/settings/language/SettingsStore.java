/*
 * Persists the app's on/off settings and temperature unit, reading each flag with a fixed default
 * and writing it back under the same key. Most flags live in a Tray AppPreferences store built on
 * the application context. The safe lock flag goes through PrefsUtils instead, and usage access is
 * not stored at all but checked with PermissionUtil on each call. Two setters do more than write:
 * enabling wifi auto scan also logs analytics events, and enabling safe lock asks SafeLockManager
 * to start its lock service. Each getter and its setter share one key string, so changing a key in
 * only one of them splits the flag.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.common.BaseVisibility;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import net.grandcentrix.tray.AppPreferences;
import com.google.common.base.Preconditions;

public class SettingsStore extends BaseVisibility implements AppSettings {

    /**
     * Tray store that holds every stored flag except safe lock, created once per SettingsStore.
     */
    private AppPreferences prefs;
    private Context context;

    public SettingsStore(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by this object.
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        this.prefs = new AppPreferences(this.context);
    }

    @Override
    public boolean isAntivirusEnabled() {
        // The key is read from a string resource, so the stored name follows that resource; the
        // flag is off when never written.
        return prefs.getBoolean(context.getString(R.string.setting_key_real_time), false);
    }

    @Override
    public void setAntivirusEnabled(boolean enabled) {
        prefs.put(context.getString(R.string.setting_key_real_time), enabled);
    }

    @Override
    public boolean isWifiAutoScanEnabled() {
        return prefs.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
    }

    @Override
    public void setWifiAutoScanEnabled(boolean enabled) {
        if (enabled) {
            // Events are logged only when enabling, and before the write; disabling writes the
            // flag with no event.
            Analytics.umeng().onEvent("wifi_auto_scan_open");
            Analytics.appsFlyer().onEvent("WiFi自动扫描打开");
        }
        prefs.put(context.getString(R.string.setting_key_wifi_auto_scan), enabled);
    }

    @Override
    public boolean isSafeLockEnabled() {
        // Stored through PrefsUtils, not the Tray store, so reading this flag from prefs would
        // miss it.
        return PrefsUtils.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false);
    }

    @Override
    public void setSafeLockEnabled(boolean enabled) {
        PrefsUtils.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", enabled);
        // Disabling only writes the flag; the lock service is started on enable and left alone on
        // disable.
        if (enabled) {
            SafeLockManager.getInstance(context).startLockServiceIfNeeded();
        }
    }

    @Override
    public boolean isUsageAccessGranted() {
        // Live permission check on every call; there is no stored value and no setter for it.
        return PermissionUtil.hasPermission(context);
    }

    @Override
    public boolean isNotificationBarEnabled() {
        // Defaults to on when nothing has been stored, unlike the real-time, wifi and float ball
        // flags.
        return prefs.getBoolean("KEY_NOTIFICATION_TOGGLE", true);
    }

    @Override
    public void setNotificationBarEnabled(boolean enabled) {
        prefs.put("KEY_NOTIFICATION_TOGGLE", enabled);
    }

    @Override
    public boolean isFloatBallEnabled() {
        return prefs.getBoolean("FLOAT_BALL_SHOW", false);
    }

    @Override
    public void setFloatBallEnabled(boolean enabled) {
        prefs.put("FLOAT_BALL_SHOW", enabled);
    }

    @Override
    public boolean isFloatBallLaunchEnabled() {
        return prefs.getBoolean("FLOAT_BALL_LAUNCH_SHOW", false);
    }

    @Override
    public void setFloatBallLaunchEnabled(boolean enabled) {
        prefs.put("FLOAT_BALL_LAUNCH_SHOW", enabled);
    }

    @Override
    public void setChargeDialogEnabled(boolean enabled) {
        prefs.put("KEY_CHARGE_DIALOG_SHOW", enabled);
    }

    @Override
    public boolean isChargeDialogEnabled() {
        // Charge dialog and auto clean both default to on when unset.
        return prefs.getBoolean("KEY_CHARGE_DIALOG_SHOW", true);
    }

    @Override
    public void setAutoCleanEnabled(boolean enabled) {
        prefs.put("KEY_AUTO_CLEAN_SW", enabled);
    }

    @Override
    public boolean isAutoCleanEnabled() {
        return prefs.getBoolean("KEY_AUTO_CLEAN_SW", true);
    }

    @Override
    public String getTemperatureUnit() {
        // Stored and returned as plain text. With nothing stored, the Celsius unit string is
        // returned, which equals the first entry of getTemperatureUnits.
        return prefs.getString("TEMP_UNIT", context.getString(R.string.common_unit_celsius));
    }

    @Override
    public void setTemperatureUnit(String unit) {
        // The unit is not checked against getTemperatureUnits; any string is stored and later
        // returned as is.
        prefs.put("TEMP_UNIT", unit);
    }

    @Override
    public String[] getTemperatureUnits() {
        // Resolved from string resources on each call; index 0 is Celsius and index 1 Fahrenheit.
        return new String[]{
                DroidApplication.getContext().getString(R.string.common_unit_celsius),
                DroidApplication.getContext().getString(R.string.common_unit_fahrenheit)
        };
    }

    @Override
    public String getTemperatureUnitTitle() {
        return DroidApplication.getContext().getString(R.string.setting_temp_unit);
    }

}
