package com.free.innovations.mobile.security.antivirus.startup;

import static com.google.common.base.Preconditions.checkNotNull;

import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/**
 * Decides where the splash goes: the splash animations run, then the main screen opens (after the
 * first one-key scan, once the splash ad of page 73728 has had its chance), with the smart-lock
 * guide or the notification cleaner page on top while that feature is off. "Scan now" leaves
 * earlier through the view.
 */
public class SplashPresenter implements SplashContract.Presenter {

    private static final int SPLASH_AD_PAGE = 73728;
    // Time for the splash animations and a tap on "scan now"
    private static final int SPLASH_TIME = 3000;
    // How long a loaded splash ad stays on screen
    private static final int AD_SHOW_TIME = 3000;

    private final NotifyHelper notifyHelper;
    private final com.free.innovations.mobile.security.antivirus.service.source.AppSettings appState;
    private final AppSettings settings;
    private final ServiceState config;
    private final AdPageManager adManager;
    private final SplashContract.View view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private boolean started;
    private boolean adShown;
    private boolean adTimedOut;

    public SplashPresenter(NotifyHelper notifyHelper,
                           com.free.innovations.mobile.security.antivirus.service.source.AppSettings appState,
                           AppSettings settings, ServiceState config, AdPageManager adManager,
                           SplashContract.View view) {
        this.notifyHelper = checkNotNull(notifyHelper);
        this.appState = checkNotNull(appState);
        this.settings = checkNotNull(settings);
        this.config = checkNotNull(config);
        this.adManager = checkNotNull(adManager);
        this.view = checkNotNull(view);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (adShown) {
            openMainAfter(AD_SHOW_TIME);
            return;
        }
        // The "scan now" text slides in; without a tap the splash moves on by itself
        view.startSplashAnimations();
        subscriptions.add(Observable.timer(SPLASH_TIME, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        afterSplash();
                    }
                }));
    }

    /**
     * Before the first one-key scan the main screen opens at once, later starts try the ad first
     * and may offer a feature on top.
     */
    private void afterSplash() {
        if (appState.getOneKeyScanFragment() == 0) {
            view.openMainScreen();
        } else {
            loadAd();
            view.showAdPlaceholder();
        }
    }

    private void loadAd() {
        adManager.loadNativeAd(SPLASH_AD_PAGE);
        adManager.getNativeAd().load(new NativeController.NativeListener() {
            @Override
            public void onFailed(String err) {
                setAdLoadTimeout(0);
            }

            @Override
            public void onLoaded() {
                if (!adTimedOut && !adShown) {
                    adShown = true;
                    view.showAdAnimated();
                    openMainAfter(AD_SHOW_TIME);
                }
            }

            @Override
            public void onClicked() {
            }
        });
    }

    @Override
    public void stop() {
        // Leaving the splash cancels the pending move on; start() decides again on return
        subscriptions.clear();
        started = false;
        if (!adShown) {
            adTimedOut = false;
        }
    }

    @Override
    public void release() {
        subscriptions.clear();
    }

    @Override
    public boolean shouldShowAd() {
        return adManager.getNativeAdIds(SPLASH_AD_PAGE).length > 0;
    }

    @Override
    public void setSmartLockEnabled(boolean enabled) {
        settings.setSafeLockEnabled(enabled);
    }

    @Override
    public void onScanClicked() {
        // The view opens the main screen with the scan itself
        subscriptions.clear();
    }

    @Override
    public boolean isFloatWindowEnabled() {
        return settings.isFloatBallEnabled();
    }

    @Override
    public void setFloatWindowEnabled(boolean enabled) {
        settings.setFloatBallEnabled(enabled);
    }

    /**
     * The ad did not come in time (or failed): the main screen opens after the given delay.
     */
    @Override
    public void setAdLoadTimeout(int delay) {
        if (adShown || adTimedOut) {
            return;
        }
        adTimedOut = true;
        openMainAfter(delay);
    }

    private void openMainAfter(int delay) {
        subscriptions.add(Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        openMain();
                    }
                }));
    }

    private void openMain() {
        view.openMainScreen();
        // At most one offer on top of the main screen, while its feature is off
        if (!settings.isSafeLockEnabled() && config.isServiceEnabled()) {
            view.openSmartLockGuide();
        } else if (!notifyHelper.isEnabled()) {
            view.openNotifySetting();
        }
    }
}
