package com.free.innovations.mobile.security.antivirus.startup;

import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;

/**
 * Stores the answer of the smart-lock guide (StartFullActivity).
 */
public class StartFullPresenter implements StartupContract.SmartLockView {

    private final SettingsStore settingsStore;

    public StartFullPresenter(SettingsStore settingsStore, StartupContract.SmartLockPresenter view) {
        this.settingsStore = settingsStore;
        view.onResult(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stores SETTINGS_SAFE_LOCK_KEY and starts the lock-screen service when enabled
        settingsStore.setSafeLockEnabled(enabled);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
