package com.free.innovations.mobile.security.antivirus.endpage;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.endpage.source.EndPageMarker;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceSource;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.quick.android.notifylibrary.core.NotifyHelper;

import java.util.List;

/**
 * Presenter for the end page. It forwards each call to an injected source and keeps no result
 * state of its own.
 */
public class EndPagePresenter implements EndPageContract.EndPagePresenter {

    private final AppSettings settings;
    private final AppLockView applockerManager;
    private final CleanScanner scanManager;
    private final BrowserApi browserManager;
    private d.h.b_2 disposables;

    protected NotifyHelper boostNotifier;
    protected NotifyHelper cpuNotifier;
    protected ServiceSource serviceSource;

    private final EndPageMarker dataSource;
    private final ServiceState serviceHelper;

    private final EndPageContract.EndPageView loader;
    private final SchedulerProvider utilHelper;

    private AdPageManager modelProvider;
    private BoostRepository boostManager;
    private BatterySaverSource chargeSource;
    private CpuCoolingPresenter cpuSource;
    private CleanDataSource cleanSource;

    public EndPagePresenter(EndPageMarker dataSource, AppSettings settings,
                            AppLockView applockerManager,
                            CleanScanner scanManager,
                            BrowserApi browserManager,
                            NotifyHelper boostNotifier, NotifyHelper cpuNotifier,
                            ServiceSource serviceSource,
                            ServiceState serviceHelper,
                            AdPageManager modelProvider,
                            BoostRepository boostManager,
                            BatterySaverSource chargeSource,
                            CpuCoolingPresenter cpuSource,
                            CleanDataSource cleanSource, EndPageContract.EndPageView loader,
                            SchedulerProvider utilHelper) {
        this.dataSource = com.google.a.a.a_2.a(dataSource);
        this.settings = com.google.a.a.a_2.a(settings);
        this.applockerManager = com.google.a.a.a_2.a(applockerManager);
        this.scanManager = com.google.a.a.a_2.a(scanManager);
        this.browserManager = com.google.a.a.a_2.a(browserManager);
        this.boostNotifier = com.google.a.a.a_2.a(boostNotifier);
        this.cpuNotifier = com.google.a.a.a_2.a(cpuNotifier);
        this.serviceSource = com.google.a.a.a_2.a(serviceSource);
        this.serviceHelper = com.google.a.a.a_2.a(serviceHelper);
        // Stored as passed, without the a_2.a wrapping the other arguments get. All four ad
        // getters below read it.
        this.modelProvider = modelProvider;
        this.boostManager = com.google.a.a.a_2.a(boostManager);
        this.chargeSource = com.google.a.a.a_2.a(chargeSource);
        this.cpuSource = com.google.a.a.a_2.a(cpuSource);
        this.cleanSource = com.google.a.a.a_2.a(cleanSource);
        this.loader = com.google.a.a.a_2.a(loader);
        this.utilHelper = com.google.a.a.a_2.a(utilHelper);

        // The view is wired to this presenter as soon as construction returns.
        loader.setPresenter(this);

        // Created last. onDestroy calls c() on this same instance, so that call relies on it being
        // set here.
        disposables = new d.h.b_2();
    }

    @Override
    public void onShow() {
        loader.showContent();
    }

    @Override
    public void onDestroy() {
        disposables.c();
    }

    @Override
    public String getHotWordText(HotWord hotWord) {
        // The URL is built with the browser API's own user id, so callers pass only the hot word.
        return browserManager.buildUrl(browserManager.getUserId(), hotWord);
    }

    @Override
    public void setWifiScanEnabled(boolean enabled) {
        // Despite the method name, this writes the notification flag in settings.
        settings.setNotificationEnabled(enabled);
    }

    @Override
    public void setAppLockEnabled(boolean enabled) {
        applockerManager.setLockEnabled(enabled);
    }

    @Override
    public void setPrivatePhotoEnabled(boolean enabled) {
        serviceSource.setNewPrivatePhoto(enabled);
    }

    @Override
    public void setMessageSecurityEnabled(boolean enabled) {
        serviceSource.setNewSafeMessage(enabled);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        // setNotifyEnabled drives cpuNotifier, while setMessageNotifyEnabled below drives
        // boostNotifier.
        cpuNotifier.setEnabled(enabled);
    }

    @Override
    public void setMessageNotifyEnabled(boolean enabled) {
        boostNotifier.setEnabled(enabled);
    }

    @Override
    public void setRateEnabled(boolean enabled) {
        scanManager.setClickRate(enabled);
    }

    @Override
    public void setSmartLockEnabled(boolean enabled) {
        // Despite the method name, this writes the auto-update flag in settings.
        settings.setAutoUpdateEnabled(enabled);
    }

    @Override
    public InterstitialController getLockInfo() {
        // The lock getters return the ad manager's interstitial, native ad, native ad list and
        // banner list.
        return modelProvider.getInterstitialAd();
    }

    @Override
    public NativeController getLockSettings() {
        return modelProvider.getNativeAd();
    }

    @Override
    public List<LockConfig> getAppLockItems() {
        return modelProvider.getNativeAds();
    }

    @Override
    public List<LockStyle> getPhotoLockItems() {
        return modelProvider.getBannerAds();
    }

    @Override
    public int getResultType() {
        // Computed from the four sources on every call. Nothing is cached here.
        return serviceHelper.calculateRiskScore(boostManager, chargeSource, cpuSource, cleanSource);
    }

    @Override
    public GuideResponse getResultModel() {
        return serviceHelper.getEndPageModel();
    }
}
