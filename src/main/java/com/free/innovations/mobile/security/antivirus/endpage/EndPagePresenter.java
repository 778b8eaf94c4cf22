/*
 * Mediates between the end page view and a set of settings, notification, ad and device-state
 * collaborators. The constructor null-checks and stores its dependencies, then hands itself to the
 * view through onResult. After that the view drives it: onShow asks the view to show its content
 * and onHide clears the subscription container. The remaining methods are one-line pass-throughs
 * that either write a boolean into one collaborator or read a value back from one.
 */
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
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import java.util.List;
import static com.google.common.base.Preconditions.checkNotNull;
import rx.subscriptions.CompositeSubscription;

public class EndPagePresenter implements EndPageContract.EndPagePresenter {

    private final AppSettings settings;
    private final AppLockView applockerManager;
    private final CleanScanner scanManager;
    private final BrowserApi browserManager;
    private CompositeSubscription disposables;

    protected NotifyHelper boostNotifier;
    protected NotifyHelper cpuNotifier;
    protected com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceSource;

    private final EndPageMarker dataSource;
    private final ServiceState serviceHelper;

    private final EndPageContract.EndPageView loader;
    private final SchedulerProvider utilHelper;

    private AdPageManager modelProvider;
    private BoostRepository boostManager;
    private BatterySaverSource chargeSource;
    private CpuCoolingPresenter cpuSource;
    private CleanDataSource cleanSource;

    /**
     * checkNotNull throws a NullPointerException on the first null argument it meets, so a failed
     * construction never reaches loader.onResult below.
     */
    public EndPagePresenter(EndPageMarker dataSource, AppSettings settings,
                            AppLockView applockerManager,
                            CleanScanner scanManager,
                            BrowserApi browserManager,
                            NotifyHelper boostNotifier, NotifyHelper cpuNotifier,
                            com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceSource,
                            ServiceState serviceHelper,
                            AdPageManager modelProvider,
                            BoostRepository boostManager,
                            BatterySaverSource chargeSource,
                            CpuCoolingPresenter cpuSource,
                            CleanDataSource cleanSource, EndPageContract.EndPageView loader,
                            SchedulerProvider utilHelper) {
        this.dataSource = checkNotNull(dataSource);
        this.settings = checkNotNull(settings);
        this.applockerManager = checkNotNull(applockerManager);
        this.scanManager = checkNotNull(scanManager);
        this.browserManager = checkNotNull(browserManager);
        this.boostNotifier = checkNotNull(boostNotifier);
        this.cpuNotifier = checkNotNull(cpuNotifier);
        this.serviceSource = checkNotNull(serviceSource);
        this.serviceHelper = checkNotNull(serviceHelper);
        // Stored as passed, without the checkNotNull wrapping the other arguments get. All four ad
        // getters below read it.
        this.modelProvider = modelProvider;
        this.boostManager = checkNotNull(boostManager);
        this.chargeSource = checkNotNull(chargeSource);
        this.cpuSource = checkNotNull(cpuSource);
        this.cleanSource = checkNotNull(cleanSource);
        this.loader = checkNotNull(loader);
        this.utilHelper = checkNotNull(utilHelper);

        // The view receives this presenter while disposables is still null, so nothing the view
        // does inside onResult may lead to onHide.
        loader.onResult(this);

        // Created last. onHide calls clear() on this same instance, so that call relies on it being
        // set here.
        disposables = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        // No presenter state changes here; showing is left entirely to the view.
        loader.showContent();
    }

    @Override
    public void onHide() {
        // clear() unsubscribes every held subscription but keeps the composite usable, so repeated
        // show and hide cycles can keep adding to the same instance; unsubscribe() would make
        // later additions unsubscribe at once.
        disposables.clear();
    }

    @Override
    public String getSearchUrl(HotWord hotWord) {
        // The user id is fetched again on every call rather than cached, and the browser API
        // builds the URL from that id and the hot word.
        return browserManager.buildUrl(browserManager.getUserId(), hotWord);
    }

    @Override
    public void setWifiAutoScanEnabled(boolean enabled) {
        settings.setWifiAutoScanEnabled(enabled);
    }

    @Override
    public void setAppLockGuide(boolean enabled) {
        // The guide flag is stored as the app lock component's usage-access-settings-ignored flag,
        // with the boolean passed through unchanged.
        applockerManager.setUsageAccessSettingsIgnored(enabled);
    }

    @Override
    public void setGalleryGuide(boolean enabled) {
        // The gallery and message guides both write to the service-side AppSettings in
        // serviceSource, not the language AppSettings in settings; the two types share a simple
        // name, so this one has to be fully qualified.
        serviceSource.setNewPrivatePhoto(enabled);
    }

    @Override
    public void setMessageGuide(boolean enabled) {
        serviceSource.setNewSafeMessage(enabled);
    }

    @Override
    public void setCallNotifyEnabled(boolean enabled) {
        // setCallNotifyEnabled drives cpuNotifier, while setMessageSecurityEnabled below drives
        // boostNotifier.
        cpuNotifier.setEnabled(enabled);
    }

    @Override
    public void setMessageSecurityEnabled(boolean enabled) {
        boostNotifier.setEnabled(enabled);
    }

    @Override
    public void setRated(boolean enabled) {
        // The rated flag is stored through the scanner's click-rate setter.
        scanManager.setClickRate(enabled);
    }

    @Override
    public void setSmartLockEnabled(boolean enabled) {
        // The presenter's smart-lock setting writes settings.setSafeLockEnabled.
        settings.setSafeLockEnabled(enabled);
    }

    @Override
    public InterstitialController getInterstitialController() {
        // All four ad getters return whatever modelProvider hands back, with no caching, so each
        // call reaches the ad manager again.
        return modelProvider.getInterstitialAd();
    }

    @Override
    public NativeController getNativeController() {
        return modelProvider.getNativeAd();
    }

    @Override
    public List<LockConfig> getLockConfigs() {
        // Lock configs come from the manager's native-ad list, and lock styles below come from its
        // banner-ad list.
        return modelProvider.getNativeAds();
    }

    @Override
    public List<LockStyle> getLockStyles() {
        return modelProvider.getBannerAds();
    }

    @Override
    public int getGuidePosition() {
        // The guide position is the risk score that the service-state helper computes from the
        // boost, charge, cpu and clean sources, returned without any range check.
        return serviceHelper.calculateRiskScore(boostManager, chargeSource, cpuSource, cleanSource);
    }

    @Override
    public GuideResponse getGuideResponse() {
        return serviceHelper.getEndPageModel();
    }
}
