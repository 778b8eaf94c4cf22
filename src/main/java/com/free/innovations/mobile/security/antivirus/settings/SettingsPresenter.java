package com.free.innovations.mobile.security.antivirus.settings;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettings;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyPlaceholder;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/**
 * Settings screen presenter. It reads and writes flags through AppSettings, ScanSettings and
 * AppLockView and pushes them to the view.
 */
public class SettingsPresenter implements ScanSettingsContract.ScanSettingsView  {
    private AppSettings appSettings;
    private ScanSettingsContract.ScanSettingsPresenter view;
    private ScanSettings scanSettings;
    private final ServiceState sourceService;
    private final CleanScanner scanService;
    private AppLockView appLockerSettings;
    private CompositeSubscription subscriptions;

    public SettingsPresenter(AppSettings appSettings, ServiceState sourceService, CleanScanner scanService, ScanSettings scanSettings, AppLockView appLockerSettings, ScanSettingsContract.ScanSettingsPresenter settingsView) {
        this.appSettings = appSettings;
        this.view = settingsView;
        this.scanSettings = scanSettings;
        this.sourceService = sourceService;
        this.scanService = scanService;
        this.appLockerSettings = appLockerSettings;
        // The view gets the presenter before the subscription container exists, so onResult
        // must not call clearSelection.
        this.view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        // Every stored value is re-read each time the screen is shown, so changes made elsewhere
        // show up here.
        refreshView();
    }

    @Override
    public void onHide() {
        // clear() cancels pending delayed callbacks but keeps the container usable, so
        // clearSelection still works after a later onShow.
        subscriptions.clear();
    }

    private void refreshView() {
        view.toggleRealTime(isAntivirusEnabled());
        view.toggleWifiAutoScan(isNotificationEnabled());
        view.toggleSecurityWidget(sourceService.isServiceEnabled());
        view.toggleChargeMaster(isAutoUpdateEnabled());
        view.showNotificationMode(getNotificationMode());
        view.toggleNotificationBar(isCpuAlertEnabled());
        // The battery row and the low-battery row both take their value from the battery alert
        // flag.
        view.toggleFloatBall(isEnabled());
        view.toggleFloatBallLaunch(isWifiAlertEnabled());
        view.toggleFloatBallLaunchMask(isEnabled());
        view.toggleChargeDialog(isShortcutEnabled());
        view.toggleAutoClean(isFirstLaunch());
    }

    public boolean isAntivirusEnabled() {
        return appSettings.isAntivirusEnabled();
    }

    @Override
    public void setActive(boolean active) {
        appSettings.setAntivirusEnabled(active);
    }

    public boolean isNotificationEnabled() {
        return appSettings.isNotificationEnabled();
    }

    @Override
    public void setShowIcon(boolean show) {
        appSettings.setNotificationEnabled(show);
    }

    public boolean isAutoUpdateEnabled() {
        return appSettings.isAutoUpdateEnabled();
    }

    @Override
    public void setChecked(boolean checked) {
        appSettings.setAutoUpdateEnabled(checked);
    }

    /**
     * Each call adds its own subscription, so two calls within two seconds produce two
     * onDelayFinished callbacks.
     */
    @Override
    public void clearSelection() {
        // Notifies the view on the main thread after two seconds.
        subscriptions.add(Observable.just("").delay(2000L, TimeUnit.MILLISECONDS).observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(message -> showMessage(message)));
    }

    /**
     * The emitted value is ignored. Only the end of the delay matters.
     */
    private void showMessage(String message) {
        view.showDatabaseCheckResult();
    }

    public boolean isCpuAlertEnabled() {
        return appSettings.isCpuAlertEnabled();
    }

    @Override
    public void setVibrate(boolean vibrate) {
        // The vibrate argument is stored as the low-memory alert flag.
        appSettings.setLowMemoryAlertEnabled(vibrate);
    }

    public int getNotificationMode() {
        return scanSettings.getNotificationMode();
    }

    @Override
    public boolean isEnabled() {
        return appSettings.isBatteryAlertEnabled();
    }

    @Override
    public void setSound(boolean sound) {
        // The sound argument is stored as the CPU alert flag.
        appSettings.setCpuAlertEnabled(sound);
    }

    public boolean isWifiAlertEnabled() {
        return appSettings.isWifiAlertEnabled();
    }

    @Override
    public void setLightEnabled(boolean enabled) {
        appSettings.setBatteryAlertEnabled(enabled);
    }

    @Override
    public void reset() {
        BusProvider.getInstance().post(new NotifyPlaceholder());
    }

    @Override
    public void hideLoading() {
        // The shortcut is closed before the two close events are logged.
        NotifyShortCutManager.getInstance().unregisterReceiver();
        Analytics.umeng().onEvent("notify_shortcut_close");
        Analytics.appsFlyer().onEvent("设置内点击关闭通知栏快捷方式");
    }

    @Override
    public String getStatusText() {
        // getServiceItem() is dereferenced directly, so it must not return null here.
        String versionName = sourceService.getServiceItem().getVersionName();
        // A null, empty or whitespace-only version name falls back to the fixed label below.
        if (versionName == null || TextUtils.isEmpty(versionName.trim())) {
            return "V201705b06A";
        }
        return versionName;
    }

    @Override
    public void setPopupEnabled(boolean popupEnabled) {
        appLockerSettings.setUsageAccessSettingsIgnored(popupEnabled);
    }

    @Override
    public boolean isPopupEnabled() {
        return appLockerSettings.isUsageAccessSettingsIgnored();
    }

    @Override
    public String getDescription() {
        // Returns the stored language code, not a display text.
        return appSettings.getLanguageCode();
    }

    @Override
    public void setTitle(String title) {
        appSettings.setLanguageCode(title);
    }

    @Override
    public String[] getEntries() {
        return appSettings.getSupportedLanguages();
    }

    @Override
    public String getSummary() {
        return appSettings.getLanguageName();
    }

    @Override
    public void setBadgeEnabled(boolean badgeEnabled) {
        // The argument is stored as the wifi alert flag.
        appSettings.setWifiAlertEnabled(badgeEnabled);
    }

    public boolean isShortcutEnabled() {
        return appSettings.isShortcutEnabled();
    }

    public boolean isFirstLaunch() {
        return appSettings.isFirstLaunch();
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        // The argument is stored as the shortcut flag.
        appSettings.setShortcutEnabled(wifiOnly);
    }

    @Override
    public void setToggled(boolean toggled) {
        appSettings.setVisible(toggled);
    }

    @Override
    public boolean isToggled() {
        return appSettings.isVisible();
    }
}
