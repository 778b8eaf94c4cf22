/*
 * Serves the charging screen's data requests by delegating to its sources. App scans run through
 * BoostRepository asynchronously and reach the screen via showApps. Stop, clean, cooldown and
 * delay requests go to BatterySaverSource, and settings queries go to AppSettings and
 * ServiceState. Stop and clean pass this object as a callback, and its icon callbacks drive the
 * screen. The constructor hands itself to the screen through onResult, and onHide ends the
 * session.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ChargeDataPresenter implements ChargeContract.ChargeView, AppIconCache.IconLoadCallback {

    private BatterySaverSource chargeSource;
    private BoostRepository boostModel;
    private AppSettings settingsStore;
    private ServiceState serviceSource;
    private ChargeContract.ChargeScreen view;
    /**
     * Collects scan subscriptions so that onHide can cancel them together. Once unsubscribed, an
     * RxJava 1 CompositeSubscription immediately unsubscribes anything added later, so scans
     * started after onHide never report.
     */
    private CompositeSubscription subscriptions;

    public ChargeDataPresenter(ChargeContract.ChargeScreen view, BatterySaverSource chargeSource, BoostRepository boostModel, AppSettings settings, ServiceState serviceSource) {
        this.view = view;
        this.chargeSource = chargeSource;
        this.boostModel = boostModel;
        this.settingsStore = settings;
        this.serviceSource = serviceSource;
        this.subscriptions = new CompositeSubscription();
        // Called after every field is set, so the screen can already use this presenter inside
        // onResult.
        view.onResult(this);
    }

    @Override
    public void markSaved() {


        chargeSource.markSaved();

    }

    @Override
    public void onHide() {

        chargeSource.clearCache();
        // Unsubscribing drops any scan still running, so showApps is not called after hiding.
        subscriptions.unsubscribe();

    }

    @Override
    public void stopApps(List<String> pkgs) {

        // this is handed to the source as its callback object; cleanApps does the same.
        chargeSource.stopApps(pkgs, this);

    }

    @Override
    public void boostApps(List<AppItem> apps) {

        boostModel.boostApps(apps);
    }

    @Override
    public long getRandomDelay() {
        return chargeSource.getRandomDelay();
    }

    @Override
    public void scanApps() {

        loadApps();
    }

    @Override
    public void cleanApps(List<AppItem> ignoredApps) {

        chargeSource.cleanApps(ignoredApps, this);

    }

    /**
     * Scans on the computation scheduler and delivers results on the main thread. A failed scan
     * shows an empty list.
     */
    private void loadApps() {


        // Each onNext emission is passed straight to showApps, and the subscription is tracked so
        // onHide can cancel it mid-scan.
        subscriptions.add(boostModel.scanBoostItems(true)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).subscribe(new Subscriber<List<AppItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showApps(new ArrayList<AppItem>());
                        }
                    }

                    @Override
                    public void onNext(List<AppItem> items) {

                        if (view != null) {
                            view.showApps(items);
                        }
                    }
                }));
    }

    @Override
    public boolean isSafeLockEnabled() {
        return settingsStore.isSafeLockEnabled();
    }

    @Override
    public void setSafeLockEnabled(boolean enabled) {

        settingsStore.setSafeLockEnabled(enabled);
    }

    @Override
    public boolean isServiceEnabled() {
        return serviceSource.isServiceEnabled();
    }



    @Override
    public boolean isCooldownOver() {
        return chargeSource.isCooldownOver();
    }

    /**
     * Icon-load outcomes drive the screen: success shows the plugged state, failure falls back to
     * initSettings, and loaded item icons show the finished state.
     */
    @Override
    public void onIconsLoaded() {

        if (view != null) {

            view.showPlugged();
        }
    }


    /**
     * Showing restarts nothing; a new scan needs scanApps.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onIconsFailed() {
        if (view != null) {
            view.initSettings();
        }
    }

    @Override
    public void onItemIconsLoaded() {
        if (view != null) {
            view.showFinished();
        }
    }


}
