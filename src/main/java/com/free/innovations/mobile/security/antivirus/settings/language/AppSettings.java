/*
 * Declares the app-wide switches and temperature unit that SettingsPresenter reads and writes,
 * along with the inherited visibility flag. Each boolean has a matching setter except the usage
 * access check, which is read-only here.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import com.free.innovations.mobile.security.antivirus.base.common.Visibility;

/**
 * App-wide flags and the temperature unit selection.
 */
public interface AppSettings extends Visibility {
    String getTemperatureUnit();

    String getTemperatureUnitTitle();

    /**
     * Returns the unit choices, while getTemperatureUnit returns the one currently stored.
     */
    String[] getTemperatureUnits();

    boolean isAntivirusEnabled();

    boolean isSafeLockEnabled();

    boolean isFloatBallEnabled();

    boolean isNotificationBarEnabled();

    boolean isAutoCleanEnabled();

    boolean isUsageAccessGranted();

    boolean isWifiAutoScanEnabled();

    boolean isChargeDialogEnabled();

    boolean isFloatBallLaunchEnabled();

    void setAntivirusEnabled(boolean enabled);

    void setSafeLockEnabled(boolean enabled);

    void setFloatBallLaunchEnabled(boolean enabled);

    void setFloatBallEnabled(boolean enabled);

    void setTemperatureUnit(String unit);

    void setNotificationBarEnabled(boolean enabled);

    void setWifiAutoScanEnabled(boolean enabled);

    void setAutoCleanEnabled(boolean enabled);

    void setChargeDialogEnabled(boolean enabled);
}
