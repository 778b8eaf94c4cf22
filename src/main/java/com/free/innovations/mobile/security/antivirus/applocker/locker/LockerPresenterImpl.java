/*
 * Drives the app-lock list screen: each model call runs on the computation scheduler and its
 * results arrive on the main thread. The first onShow, or one after loaded is reset, loads the
 * installed apps. Each list that load emits goes through SecuritiesLoadedConsumer to
 * loadSecurities, then through FetchConsumer to fetchSecurities. fetchSecurities gathers the
 * reordered Security items and hands them to saveSecurityList, whose completion calls
 * showSecurities. The installed-apps load is held in subscription and is cancelled only by
 * unsubscribe. Every other subscription goes into compositeSubscription, which onHide clears.
 * Small package callback classes route stream events back into the private handlers.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class LockerPresenterImpl implements LockerContract.LockerPresenter {
    private AppLockSettings model;
    private LockerContract.LockerView view;
    /**
     * Holds every subscription except the installed-apps load. onHide clears it.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Kept outside the composite, so onHide does not stop the installed-apps load.
     */
    private Subscription subscription;
    /**
     * onShow sets this after it starts a load. Either error handler in the fetch and save chain
     * resets it, so the next onShow loads again.
     */
    private boolean loaded;
    /**
     * Read when fetchSecurities completes and passed to saveLockedPackages as reOrder.
     */
    private boolean reLockEnabled;

    public LockerPresenterImpl(AppLockSettings model, LockerContract.LockerView view) {
        // checkNotNull throws NullPointerException on a null model or view, so neither field is
        // ever null.
        this.model = com.google.common.base.Preconditions.checkNotNull(model);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        compositeSubscription = new CompositeSubscription();
        // The composite is created before this call, so a view that calls back into the presenter
        // from onResult finds it ready.
        this.view.onResult(this);
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void setReLockEnabled(boolean reLockEnabled) {
        this.reLockEnabled = reLockEnabled;
    }

    @Override
    public void loadLockedApps() {
        // toList gathers all locked packages into one list, so the view gets a single count. If
        // there are none, an empty list is still emitted and the count shown is 0.
        compositeSubscription.add(Observable.from(model.getLockedPackages())
                .toList()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(LockedCountConsumer.create(this)));
    }

    private void updateLockedCount(List applocks) {
        view.showLockedCount(applocks.size());
    }

    @Override
    public void verifyResetAnswer(final boolean hasFingerprint, final String resetAnswer) {
        // A null or empty answer subscribes nothing, and the view gets no update.
        if (!TextUtils.isEmpty(resetAnswer)) {
            // The model call runs on the computation scheduler, which is the subscribeOn nearest
            // it. VerifyStartedAction runs on the main thread, because the later subscribeOn
            // decides where the subscription starts.
            compositeSubscription.add(model.toggleLockedPackage(hasFingerprint, resetAnswer)
                    .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                    .doOnSubscribe(VerifyStartedAction.create(this))
                    .subscribeOn(SchedulerProviderImpl.getInstance().mainThread())
                    .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                    .subscribe(WrongCountConsumer.create(this)));
        }
    }

    final void onVerifyStarted() {
        view.showEmpty();
    }

    private void updateWrongCount(List records) {
        view.showWrongCount(records.size());
    }

    @Override
    public void saveLockedApps(final boolean autoCheckNewInstalled, final List<Security> securities) {
        // This local shadows the field, so unsubscribe() does not cancel the save. Only the
        // composite does.
        final Subscription subscription = model.saveLockedApps(autoCheckNewInstalled, securities)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(ReloadAction.create(this))
                .subscribeOn(SchedulerProviderImpl.getInstance().mainThread())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.showSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the view gets neither a save result nor the
                        // empty view.
                        e.printStackTrace();
                    }

                    // The Boolean value is ignored. The view gets showSaveSuccess only from onCompleted.
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
        compositeSubscription.add(subscription);
    }

    final void onSecurityLoadError() {
        view.showEmpty();
    }

    @Override
    public String getResetQuestion() {
        return model.getMemoAnswer();
    }

    @Override
    public void onShow() {
        // Example: onShow, onHide, onShow loads only once. A second load needs setLoaded(false) or
        // a failed fetch or save.
        if (!loaded) {
            subscribeLockerData();
            loaded = true;
        }
    }

    @Override
    public void onHide() {
        // clear unsubscribes the current members and keeps the composite usable, so loads started
        // after the next onShow still run.
        this.compositeSubscription.clear();
    }

    private void subscribeLockerData() {
        // Ends any earlier installed-apps load first, so two loads cannot both feed
        // loadSecurities.
        unsubscribe();
        subscription = model.loadInstalledApps()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnSubscribe(LoadStartedAction.create(this))
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(SecuritiesLoadedConsumer.create(this));
    }

    final void onLoadStarted() {
        view.showEmpty();
    }

    @Override
    public void unsubscribe() {
        // subscription is null before the first load, and the isUnsubscribed check skips a
        // repeated cancel.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void loadSecurities(final List lockedApp) {
        // Runs once per emission of the installed-apps load. A load that emits twice starts two
        // separate fetch chains.
        compositeSubscription.add(model.getAppListForLock()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(FetchConsumer.create(this, lockedApp)));
    }

    final void onSecuritiesReady(List lockedApp, List list) {
        // The raw lists are passed into List<String> parameters unchecked. An element that is not
        // a String fails only where it is used as one.
        fetchSecurities(lockedApp, list);
    }

    private void fetchSecurities(final List<String> lockedApp, final List<String> results) {
        // Filled by onNext(Security) as items arrive, then handed as a whole to saveSecurityList from
        // onCompleted.
        final List<Security> securities = new ArrayList<>();
        compositeSubscription.add(model.reorderLockedPackages(lockedApp, results)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        // results, not lockedApp, is passed on as the locked list, so the count
                        // shown is results.size(). reLockEnabled is read when onCompleted runs, not when
                        // the fetch starts.
                        saveSecurityList(results, securities, reLockEnabled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resetting loaded makes the next onShow run the whole load again. The
                        // view then shows empty.
                        loaded = false;
                        onSecurityLoadError();
                    }

                    @Override
                    public void onNext(Security security) {
                        securities.add(security);
                    }
                }));
    }

    private void saveSecurityList(final List<String> lockedApp, final List<Security> securities,
                                  boolean reOrder) {
        compositeSubscription.add(model.saveLockedPackages(lockedApp, reOrder)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Example: if results held 3 package names, the view gets every collected
                        // Security and a locked count of 3.
                        view.showSecurities(securities, lockedApp.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same recovery as a failed fetch: the next onShow reloads from the start.
                        loaded = false;
                        onSecurityLoadError();
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }

    @Override
    public boolean isLockEnabled() {
        // Reads the model's intruders switch, which setAccessEnabled writes.
        return model.isIntrudersSwitchOn();
    }

    @Override
    public void setAccessEnabled(boolean isEnabled) {
        model.setIntrudersSwitch(isEnabled);
    }

    @Override
    public int getIntrudersCount() {
        return model.getIntrudersNewPhotoCount();
    }

    @Override
    public void setAddLockEnabled(boolean isEnabled) {
        // Writes the same model flag that isPatternMode reads, so setAddLockEnabled(true) makes
        // isPatternMode return true.
        model.setUsageAccessSettingsIgnored(isEnabled);
    }

    @Override
    public boolean isPatternMode() {
        return model.isUsageAccessSettingsIgnored();
    }

    // Entry points for the callback classes of this package to the private handlers.
    static void callUpdateLockedCount(LockerPresenterImpl presenter, List applocks) {
        // Runs on the main thread, because loadLockedApps observes on it.
        presenter.updateLockedCount(applocks);
    }

    static void callUpdateWrongCount(LockerPresenterImpl presenter, List records) {
        // Runs on the main thread, because verifyResetAnswer observes on it.
        presenter.updateWrongCount(records);
    }

    static void callLoadSecurities(LockerPresenterImpl presenter, List lockedApp) {
        presenter.loadSecurities(lockedApp);
    }
}
