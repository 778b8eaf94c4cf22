package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettings;

/**
 * Implements SettingsView by forwarding each call to ScanSettings. The view field is the
 * SettingsPresenter that displays the values. Method names here do not match the settings they
 * touch, for example loadScale resets the regular scan days. Go by the store call each method
 * makes.
 */
public class SettingsPresenterImpl implements SettingsContracts.SettingsView {
    private AppSettings appInfo;
    private SettingsContracts.SettingsPresenter view;
    private ScanSettings settingsStore;

    /**
     * The fields are assigned before onResult, so the presenter can call back into this object
     * straight away.
     */
    public SettingsPresenterImpl(ScanSettings scanSettings, AppSettings appSettings, SettingsContracts.SettingsPresenter settingsPresenter) {
        this.settingsStore = scanSettings;
        this.appInfo = appSettings;
        this.view = settingsPresenter;
        settingsPresenter.onResult(this);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * This notification mode value drives refresh. 0 resets every stored setting, 1 only asks the
     * presenter to reset its options, and any other value does neither.
     */
    public int getSelectionIndex() {
        return this.settingsStore.getNotificationMode();
    }

    @Override
    public void setSelection(int value) {
        this.settingsStore.setRegularScanDays(value);
    }

    @Override
    public int getSelection() {
        return this.settingsStore.getRegularScanDays();
    }

    @Override
    public void setDelay(int value) {
        this.settingsStore.setNotificationMode(value);
    }

    public void loadScale() {
        this.settingsStore.resetRegularScanDays();
    }

    public boolean isFlagOn() {
        return this.settingsStore.isDatabaseUpdateEnabled();
    }

    @Override
    public void setToggle(boolean enabled) {
        this.settingsStore.setDatabaseUpdateEnabled(enabled);
    }

    public void loadDelay() {
        this.settingsStore.resetDatabaseUpdate();
    }

    @Override
    public int getLevel() {
        return this.settingsStore.getLowMemoryPercent();
    }

    @Override
    public void setLevel(int value) {
        this.settingsStore.setLowMemoryPercent(value);
    }

    public void loadLevel() {
        this.settingsStore.resetLowMemory();
    }

    public boolean isEnabledState() {
        return this.settingsStore.isStrangeWifiEnabled();
    }

    @Override
    public void setAutoStart(boolean enabled) {
        this.settingsStore.setStrangeWifiEnabled(enabled);
    }

    public void loadCount() {
        this.settingsStore.resetStrangeWifi();
    }

    public boolean isRepeat() {
        return this.settingsStore.isWifiBoostEnabled();
    }

    @Override
    public void setEnabledState(boolean enabled) {
        this.settingsStore.setWifiBoostEnabled(enabled);
    }

    public void loadOptions() {
        this.settingsStore.resetWifiBoost();
    }

    @Override
    public int getCount() {
        return this.settingsStore.getLowBatteryPercent();
    }

    @Override
    public void setCount(int value) {
        this.settingsStore.setLowBatteryPercent(value);
    }

    public void loadValues() {
        this.settingsStore.resetLowBattery();
    }

    @Override
    public double getScale() {
        return this.settingsStore.getCpuHighTemp();
    }

    @Override
    public void setScale(float value) {
        this.settingsStore.setCpuHighTemp(value);
    }

    public void loadLabel() {
        this.settingsStore.resetCpuHighTemp();
    }

    public boolean isVisible() {
        return this.settingsStore.isCpuOptimizationEnabled();
    }

    @Override
    public void setRepeat(boolean enabled) {
        this.settingsStore.setCpuOptimizationEnabled(enabled);
    }

    public void loadTitle() {
        this.settingsStore.resetCpuOptimization();
    }

    public void loadAutoStart() {
        this.settingsStore.resetBatteryOptimizer();
    }

    public boolean isAutoStart() {
        return this.settingsStore.isBatteryOptimizerEnabled();
    }

    @Override
    public void setVisible(boolean enabled) {
        this.settingsStore.setBatteryOptimizerEnabled(enabled);
    }

    /**
     * The mode is read from the store. Any reset runs before the presenter is filled, so the
     * presenter gets the values as they stand after the reset. With no presenter, the reset still
     * happens but nothing is pushed.
     */
    @Override
    public void refresh() {
        int selectionIndex = getSelectionIndex();
        if (selectionIndex == 0) {
            applyDefaults();
        } else if (selectionIndex == 1) {
            showSecondary();
        }
        SettingsContracts.SettingsPresenter settingsPresenter = this.view;
        if (settingsPresenter != null) {
            // The mode is read again here rather than reused, so it reflects the store after any
            // reset.
            settingsPresenter.applySelection(getSelectionIndex());
            this.view.applyTitle(this.settingsStore.getRegularScanLabel(getSelection()));
            this.view.applyToggle(isFlagOn());
            this.view.applyLevel(getCount());
            this.view.applyAutoStart(isEnabledState());
            this.view.applyEnabledState(isRepeat());
            this.view.applyLevel(getCount());
            this.view.applyVisible(isAutoStart());
            // The stored CPU high temperature is a double and is narrowed to float for the
            // presenter.
            this.view.applyScale((float) getScale());
            this.view.applyRepeat(isVisible());
            this.view.applyDelay(getLevel());
        }
    }

    /**
     * Resets database update, CPU optimization, CPU high temperature, low battery, low memory,
     * regular scan days, wifi boost, strange wifi and battery optimizer. Only then does it ask the
     * presenter to reload, so loadSettings sees the defaults.
     */
    public void applyDefaults() {
        loadDelay();
        loadTitle();
        loadTitle();
        loadLabel();
        loadValues();
        loadLevel();
        loadScale();
        loadOptions();
        loadCount();
        loadAutoStart();
        SettingsContracts.SettingsPresenter settingsPresenter = this.view;
        if (settingsPresenter != null) {
            settingsPresenter.loadSettings();
        }
    }

    /**
     * The store is left untouched here. Only the presenter is asked to reset its options.
     */
    public void showSecondary() {
        SettingsContracts.SettingsPresenter settingsPresenter = this.view;
        if (settingsPresenter != null) {
            settingsPresenter.resetOptions();
        }
    }

    @Override
    public String[] getOptions(int index) {
        return this.settingsStore.getOptionLabels(index);
    }

    @Override
    public int[] getValues(int index) {
        return this.settingsStore.getOptionValues(index);
    }

    @Override
    public int findIndex(int i, int i2) {
        return this.settingsStore.findIndex(i, i2);
    }

    @Override
    public String getLabel(int index) {
        return this.settingsStore.getItemTitle(index);
    }

    /**
     * The title is the language code from AppSettings, not a value from ScanSettings.
     */
    @Override
    public String getTitle() {
        return this.appInfo.getLanguageCode();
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
