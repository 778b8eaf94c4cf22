/*
 * Drives the settings screen. On each onShow it reads every flag from AppSettings, ScanSettings
 * and the service state and pushes it to the view. Each setter writes one user toggle straight
 * back to its store without refreshing the view. The constructor hands the presenter to the view
 * first and creates the subscription container last. The only asynchronous path is
 * checkVirusDatabase, whose delayed main-thread callbacks stay in that container until onHide
 * clears them. The remaining methods forward to AppLockView, post a bus event, or unregister the
 * shortcut receiver and log analytics.
 */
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

public class SettingsPresenter implements ScanSettingsContract.ScanSettingsPresenter  {
    private AppSettings appSettings;
    private ScanSettingsContract.ScanSettingsView view;
    private ScanSettings scanSettings;
    private final ServiceState sourceService;
    private final CleanScanner scanService;
    private AppLockView appLockerSettings;
    /**
     * Holds the pending delayed callbacks from checkVirusDatabase. It stays non-null from the end
     * of the constructor onward, because onHide only clears it.
     */
    private CompositeSubscription subscriptions;

    public SettingsPresenter(AppSettings appSettings, ServiceState sourceService, CleanScanner scanService, ScanSettings scanSettings, AppLockView appLockerSettings, ScanSettingsContract.ScanSettingsView settingsView) {
        this.appSettings = appSettings;
        this.view = settingsView;
        this.scanSettings = scanSettings;
        this.sourceService = sourceService;
        this.scanService = scanService;
        this.appLockerSettings = appLockerSettings;
        // The view gets the presenter before the subscription container exists, so onResult
        // must not call checkVirusDatabase.
        this.view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        refreshView();
    }

    @Override
    public void onHide() {
        // clear() cancels pending delayed callbacks but keeps the container usable, so
        // checkVirusDatabase still works after a later onShow.
        subscriptions.clear();
    }

    /**
     * Reads each value fresh from its store on every call, so a change made elsewhere appears on
     * the next onShow. The security widget comes from the service state and the notification mode
     * from ScanSettings; every other value comes from AppSettings.
     */
    private void refreshView() {
        view.toggleRealTime(isRealTimeEnabled());
        view.toggleWifiAutoScan(isWifiAutoScanEnabled());
        view.toggleSecurityWidget(sourceService.isServiceEnabled());
        view.toggleChargeMaster(isChargeMasterEnabled());
        view.showNotificationMode(getNotificationMode());
        view.toggleNotificationBar(isNotificationBarEnabled());
        // The float ball switch and the float ball launch mask both take their value from the
        // float ball flag.
        view.toggleFloatBall(isFloatBallEnabled());
        view.toggleFloatBallLaunch(isFloatBallLaunchEnabled());
        view.toggleFloatBallLaunchMask(isFloatBallEnabled());
        view.toggleChargeDialog(isChargeDialogEnabled());
        view.toggleAutoClean(isAutoCleanEnabled());
    }

    /**
     * The real-time switch is backed by the antivirus flag in AppSettings, so both names refer to
     * the same stored value.
     */
    public boolean isRealTimeEnabled() {
        return appSettings.isAntivirusEnabled();
    }

    @Override
    public void setRealTimeEnabled(boolean enabled) {
        appSettings.setAntivirusEnabled(enabled);
    }

    public boolean isWifiAutoScanEnabled() {
        return appSettings.isWifiAutoScanEnabled();
    }

    @Override
    public void setWifiAutoScanEnabled(boolean enabled) {
        appSettings.setWifiAutoScanEnabled(enabled);
    }

    /**
     * The charge master switch reads and writes the safe lock flag of AppSettings.
     */
    public boolean isChargeMasterEnabled() {
        return appSettings.isSafeLockEnabled();
    }

    @Override
    public void setChargeMasterEnabled(boolean enabled) {
        appSettings.setSafeLockEnabled(enabled);
    }

    /**
     * Each call adds its own subscription, so two calls within two seconds produce two
     * showDatabaseCheckResult callbacks.
     */
    @Override
    public void checkVirusDatabase() {
        // Notifies the view on the main thread after two seconds.
        subscriptions.add(Observable.just("").delay(2000L, TimeUnit.MILLISECONDS).observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(message -> showDatabaseCheckResult(message)));
    }

    /**
     * The emitted value is ignored; the view is only told that the check finished.
     */
    private void showDatabaseCheckResult(String message) {
        view.showDatabaseCheckResult();
    }

    public boolean isNotificationBarEnabled() {
        return appSettings.isNotificationBarEnabled();
    }

    @Override
    public void setNotificationBarEnabled(boolean enabled) {
        appSettings.setNotificationBarEnabled(enabled);
    }

    public int getNotificationMode() {
        return scanSettings.getNotificationMode();
    }

    @Override
    public boolean isFloatBallEnabled() {
        return appSettings.isFloatBallEnabled();
    }

    @Override
    public void setFloatBallEnabled(boolean enabled) {
        appSettings.setFloatBallEnabled(enabled);
    }

    public boolean isFloatBallLaunchEnabled() {
        return appSettings.isFloatBallLaunchEnabled();
    }

    @Override
    public void setFloatBallLaunchEnabled(boolean enabled) {
        appSettings.setFloatBallLaunchEnabled(enabled);
    }

    @Override
    public void showNotificationBar() {
        // Only posts a NotifyPlaceholder event on the shared bus. Any showing of the bar is left
        // to the bus subscribers, and the stored notification bar flag is not changed here.
        BusProvider.getInstance().post(new NotifyPlaceholder());
    }

    @Override
    public void closeNotificationBar() {
        // Unregisters the shortcut receiver before logging the close to both analytics trackers.
        // Like showNotificationBar, it leaves the stored notification bar flag as it is;
        // setNotificationBarEnabled handles that flag.
        NotifyShortCutManager.getInstance().unregisterReceiver();
        Analytics.umeng().onEvent("notify_shortcut_close");
        Analytics.appsFlyer().onEvent("设置内点击关闭通知栏快捷方式");
    }

    @Override
    public String getDatabaseVersion() {
        String versionName = sourceService.getServiceItem().getVersionName();
        // A null name, or one that is blank after trimming such as three spaces, gives the fixed
        // fallback text instead. Any other name is returned untrimmed.
        if (versionName == null || TextUtils.isEmpty(versionName.trim())) {
            return "V201705b06A";
        }
        return versionName;
    }

    @Override
    public void setUsageAccessSettingsIgnored(boolean ignored) {
        // The usage-access ignore flag is kept in the app locker settings, not in AppSettings, and
        // refreshView does not show it.
        appLockerSettings.setUsageAccessSettingsIgnored(ignored);
    }

    @Override
    public boolean isUsageAccessSettingsIgnored() {
        return appLockerSettings.isUsageAccessSettingsIgnored();
    }

    @Override
    public String getTemperatureUnit() {
        // Returns the stored unit text.
        return appSettings.getTemperatureUnit();
    }

    @Override
    public void setTemperatureUnit(String unit) {
        appSettings.setTemperatureUnit(unit);
    }

    @Override
    public String[] getTemperatureUnits() {
        return appSettings.getTemperatureUnits();
    }

    @Override
    public String getTemperatureUnitTitle() {
        return appSettings.getTemperatureUnitTitle();
    }

    @Override
    public void setChargeDialogEnabled(boolean enabled) {
        appSettings.setChargeDialogEnabled(enabled);
    }

    public boolean isChargeDialogEnabled() {
        return appSettings.isChargeDialogEnabled();
    }

    public boolean isAutoCleanEnabled() {
        return appSettings.isAutoCleanEnabled();
    }

    @Override
    public void setAutoCleanEnabled(boolean enabled) {
        appSettings.setAutoCleanEnabled(enabled);
    }

    /**
     * The toggled state is the visibility flag that AppSettings inherits; setToggled stores it
     * through setVisible and isToggled reads it back.
     */
    @Override
    public void setToggled(boolean toggled) {
        appSettings.setVisible(toggled);
    }

    @Override
    public boolean isToggled() {
        return appSettings.isVisible();
    }
}
