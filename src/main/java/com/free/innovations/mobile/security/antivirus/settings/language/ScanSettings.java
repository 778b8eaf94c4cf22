/*
 * Declares the scan and alert settings: toggles with reset methods that restore defaults,
 * percentage and temperature thresholds, the regular scan interval and the notification mode. It
 * also declares the option lists used to pick these values.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import com.free.innovations.mobile.security.antivirus.base.common.Visibility;

public interface ScanSettings extends Visibility {
    /**
     * Returns the position of value in the option list chosen by type, the same type that
     * getOptionLabels and getOptionValues accept. That position therefore indexes the matching
     * label.
     */
    int findIndex(int value, int type);

    String getRegularScanLabel(int value);

    double getCpuHighTemp();

    int getLowBatteryPercent();

    int getLowMemoryPercent();

    String[] getOptionLabels(int type);

    int[] getOptionValues(int type);

    int getNotificationMode();

    String getItemTitle(int type);

    int getRegularScanDays();

    void resetBatteryOptimizer();

    void resetCpuHighTemp();

    void resetCpuOptimization();

    void resetDatabaseUpdate();

    void resetLowBattery();

    void resetLowMemory();

    void resetRegularScanDays();

    void resetStrangeWifi();

    void resetWifiBoost();

    boolean isBatteryOptimizerEnabled();

    boolean isCpuOptimizationEnabled();

    boolean isDatabaseUpdateEnabled();

    boolean isStrangeWifiEnabled();

    boolean isWifiBoostEnabled();

    void setBatteryOptimizerEnabled(boolean enabled);

    void setCpuHighTemp(float temperature);

    void setCpuOptimizationEnabled(boolean enabled);

    void setDatabaseUpdateEnabled(boolean enabled);

    void setLowBatteryPercent(int percent);

    void setLowMemoryPercent(int percent);

    void setNotificationMode(int mode);

    void setRegularScanDays(int days);

    void setStrangeWifiEnabled(boolean enabled);

    void setWifiBoostEnabled(boolean enabled);
}
