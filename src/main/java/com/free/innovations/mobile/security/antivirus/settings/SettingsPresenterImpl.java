package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettings;

/**
 * Implements SettingsPresenter by forwarding each call to ScanSettings. The view field is the
 * SettingsView that displays the values.
 */
public class SettingsPresenterImpl implements SettingsContracts.SettingsPresenter {
    private AppSettings appInfo;
    private SettingsContracts.SettingsView view;
    private ScanSettings settingsStore;

    /**
     * The fields are assigned before onResult, so the view can call back into this object
     * straight away.
     */
    public SettingsPresenterImpl(ScanSettings scanSettings, AppSettings appSettings, SettingsContracts.SettingsView settingsView) {
        this.settingsStore = scanSettings;
        this.appInfo = appSettings;
        this.view = settingsView;
        settingsView.onResult(this);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * This notification mode value drives refresh. 0 resets every stored setting, 1 only asks the
     * view to enable its options, and any other value does neither.
     */
    public int getNotificationMode() {
        return this.settingsStore.getNotificationMode();
    }

    @Override
    public void setRegularScanDays(int value) {
        this.settingsStore.setRegularScanDays(value);
    }

    @Override
    public int getRegularScanDays() {
        return this.settingsStore.getRegularScanDays();
    }

    @Override
    public void setNotificationMode(int value) {
        this.settingsStore.setNotificationMode(value);
    }

    public void resetRegularScanDays() {
        this.settingsStore.resetRegularScanDays();
    }

    public boolean isDatabaseUpdateEnabled() {
        return this.settingsStore.isDatabaseUpdateEnabled();
    }

    @Override
    public void setDatabaseUpdateEnabled(boolean enabled) {
        this.settingsStore.setDatabaseUpdateEnabled(enabled);
    }

    public void resetDatabaseUpdate() {
        this.settingsStore.resetDatabaseUpdate();
    }

    @Override
    public int getLowMemoryPercent() {
        return this.settingsStore.getLowMemoryPercent();
    }

    @Override
    public void setLowMemoryPercent(int value) {
        this.settingsStore.setLowMemoryPercent(value);
    }

    public void resetLowMemory() {
        this.settingsStore.resetLowMemory();
    }

    public boolean isStrangeWifiEnabled() {
        return this.settingsStore.isStrangeWifiEnabled();
    }

    @Override
    public void setStrangeWifiEnabled(boolean enabled) {
        this.settingsStore.setStrangeWifiEnabled(enabled);
    }

    public void resetStrangeWifi() {
        this.settingsStore.resetStrangeWifi();
    }

    public boolean isWifiBoostEnabled() {
        return this.settingsStore.isWifiBoostEnabled();
    }

    @Override
    public void setWifiBoostEnabled(boolean enabled) {
        this.settingsStore.setWifiBoostEnabled(enabled);
    }

    public void resetWifiBoost() {
        this.settingsStore.resetWifiBoost();
    }

    @Override
    public int getLowBatteryPercent() {
        return this.settingsStore.getLowBatteryPercent();
    }

    @Override
    public void setLowBatteryPercent(int value) {
        this.settingsStore.setLowBatteryPercent(value);
    }

    public void resetLowBattery() {
        this.settingsStore.resetLowBattery();
    }

    @Override
    public double getCpuHighTemp() {
        return this.settingsStore.getCpuHighTemp();
    }

    @Override
    public void setCpuHighTemp(float value) {
        this.settingsStore.setCpuHighTemp(value);
    }

    public void resetCpuHighTemp() {
        this.settingsStore.resetCpuHighTemp();
    }

    public boolean isCpuOptimizationEnabled() {
        return this.settingsStore.isCpuOptimizationEnabled();
    }

    @Override
    public void setCpuOptimizationEnabled(boolean enabled) {
        this.settingsStore.setCpuOptimizationEnabled(enabled);
    }

    public void resetCpuOptimization() {
        this.settingsStore.resetCpuOptimization();
    }

    public void resetBatteryOptimizer() {
        this.settingsStore.resetBatteryOptimizer();
    }

    public boolean isBatteryOptimizerEnabled() {
        return this.settingsStore.isBatteryOptimizerEnabled();
    }

    @Override
    public void setBatteryOptimizerEnabled(boolean enabled) {
        this.settingsStore.setBatteryOptimizerEnabled(enabled);
    }

    /**
     * The mode is read from the store. Any reset runs before the view is filled, so the
     * view gets the values as they stand after the reset. With no view, the reset still
     * happens but nothing is pushed.
     */
    @Override
    public void refresh() {
        int notificationMode = getNotificationMode();
        if (notificationMode == 0) {
            applyDefaults();
        } else if (notificationMode == 1) {
            enableOptions();
        }
        SettingsContracts.SettingsView settingsView = this.view;
        if (settingsView != null) {
            // The mode is read again here rather than reused, so it reflects the store after any
            // reset.
            settingsView.applyNotificationMode(getNotificationMode());
            this.view.applyRegularScanLabel(this.settingsStore.getRegularScanLabel(getRegularScanDays()));
            this.view.applyDatabaseUpdateEnabled(isDatabaseUpdateEnabled());
            this.view.applyLowBatteryPercent(getLowBatteryPercent());
            this.view.applyStrangeWifiEnabled(isStrangeWifiEnabled());
            this.view.applyWifiBoostEnabled(isWifiBoostEnabled());
            this.view.applyLowBatteryPercent(getLowBatteryPercent());
            this.view.applyBatteryOptimizerEnabled(isBatteryOptimizerEnabled());
            // The stored CPU high temperature is a double and is narrowed to float for the
            // view.
            this.view.applyCpuHighTemp((float) getCpuHighTemp());
            this.view.applyCpuOptimizationEnabled(isCpuOptimizationEnabled());
            this.view.applyLowMemoryPercent(getLowMemoryPercent());
        }
    }

    /**
     * Resets database update, CPU optimization, CPU high temperature, low battery, low memory,
     * regular scan days, wifi boost, strange wifi and battery optimizer. Only then does it ask the
     * view to lock its options.
     */
    public void applyDefaults() {
        resetDatabaseUpdate();
        resetCpuOptimization();
        resetCpuOptimization();
        resetCpuHighTemp();
        resetLowBattery();
        resetLowMemory();
        resetRegularScanDays();
        resetWifiBoost();
        resetStrangeWifi();
        resetBatteryOptimizer();
        SettingsContracts.SettingsView settingsView = this.view;
        if (settingsView != null) {
            settingsView.disableOptions();
        }
    }

    /**
     * The store is left untouched here. Only the view is asked to enable its options.
     */
    public void enableOptions() {
        SettingsContracts.SettingsView settingsView = this.view;
        if (settingsView != null) {
            settingsView.enableOptions();
        }
    }

    @Override
    public String[] getOptionLabels(int index) {
        return this.settingsStore.getOptionLabels(index);
    }

    @Override
    public int[] getOptionValues(int index) {
        return this.settingsStore.getOptionValues(index);
    }

    @Override
    public int findIndex(int value, int type) {
        return this.settingsStore.findIndex(value, type);
    }

    @Override
    public String getItemTitle(int index) {
        return this.settingsStore.getItemTitle(index);
    }

    /**
     * The temperature unit comes from AppSettings, not from ScanSettings.
     */
    @Override
    public String getTemperatureUnit() {
        return this.appInfo.getTemperatureUnit();
    }

    @Override
    public void setToggled(boolean enabled) {
        this.settingsStore.setVisible(enabled);
    }

    @Override
    public boolean isToggled() {
        return this.settingsStore.isVisible();
    }
}
