package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;

import d.Subscription;
import d.f_2;
import d.h.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the locker list. Loading runs as a chain: subscribeLockerData,
 * SecuritiesLoadedConsumer, loadSecurities, FetchConsumer, fetchSecurities, saveSecurityList, and
 * finally view.showSecurities.
 */
public class LockerPresenterImpl implements LockerContract.LockerPresenter {
    private AppLockSettings model;
    private LockerContract.LockerView view;
    private CompositeSubscription compositeSubscription;
    /**
     * This is held apart from compositeSubscription, so onHide does not act on the installed-apps
     * load; only unsubscribe does.
     */
    private Subscription subscription;
    private boolean loaded;
    private boolean reLockEnabled;

    /**
     * The fields are set before the view receives this presenter through onResult, so the view may
     * call back into it at once.
     */
    public LockerPresenterImpl(AppLockSettings model, LockerContract.LockerView view) {
        this.model = com.google.a.a.a_2.a(model);
        this.view = com.google.a.a.a_2.a(view);
        compositeSubscription = new CompositeSubscription();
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
        compositeSubscription.a(f_2.a(model.getLockedPackages())
                .e()
                .b(SchedulerProvider.getInstance().computation())
                .a(SchedulerProvider.getInstance().mainThread())
                .a(LockedCountConsumer.create(this)));
    }

    private void updateLockedCount(List applocks) {
        view.showLockedCount(applocks.size());
    }

    @Override
    public void verifyResetAnswer(final boolean hasFingerprint, final String resetAnswer) {
        // A null or empty answer is ignored: nothing is subscribed, and the view gets no callback.
        if (!TextUtils.isEmpty(resetAnswer)) {
            compositeSubscription.a(model.toggleLockedPackage(hasFingerprint, resetAnswer)
                    .b(SchedulerProvider.getInstance().computation())
                    .a(LoadCompleteAction.create(this))
                    .b(SchedulerProvider.getInstance().mainThread())
                    .a(SchedulerProvider.getInstance().mainThread())
                    .a(WrongCountConsumer.create(this)));
        }
    }

    final void onRefreshDone() {
        view.showEmpty();
    }

    private void updateWrongCount(List records) {
        view.showWrongCount(records.size());
    }

    @Override
    public void saveLockedApps(final boolean autoCheckNewInstalled, final List<Security> securities) {
        // This local shadows the field subscription. The save is added to compositeSubscription
        // and is never stored in the field.
        final Subscription subscription = model.saveLockedApps(autoCheckNewInstalled, securities)
                .b(SchedulerProvider.getInstance().computation())
                .a(ReloadAction.create(this))
                .b(SchedulerProvider.getInstance().mainThread())
                .a(SchedulerProvider.getInstance().mainThread())
                .b(new d.l<Boolean>() {
                    @Override
                    public void s_() {
                        view.showSaveSuccess();
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    // The Boolean value is ignored. The view gets showSaveSuccess only from s_.
                    @Override
                    public void a(Boolean aBoolean) {
                    }
                });
        compositeSubscription.a(subscription);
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
        // Loading happens only on the first show. setLoaded(false) makes the next onShow load
        // again.
        if (!loaded) {
            subscribeLockerData();
            // The flag is set right after the load starts, not when it ends, so showing again
            // during a load does not start a second one.
            loaded = true;
        }
    }

    @Override
    public void onHide() {
        this.compositeSubscription.c();
    }

    private void subscribeLockerData() {
        // Handles the previous load's subscription before the field is replaced.
        unsubscribe();
        subscription = model.loadInstalledApps()
                .b(SchedulerProvider.getInstance().computation())
                .a(SubscriptionDoneAction.create(this))
                .a(SchedulerProvider.getInstance().mainThread())
                .a(SecuritiesLoadedConsumer.create(this));
    }

    final void onSubscriptionDone() {
        view.showEmpty();
    }

    @Override
    public void unsubscribe() {
        // Does nothing when no load has ever been started.
        if (subscription != null && !subscription.b()) {
            subscription.a_();
        }
    }

    /**
     * lockedApp travels inside FetchConsumer, so it reaches fetchSecurities together with the
     * second list.
     */
    private void loadSecurities(final List lockedApp) {
        compositeSubscription.a(model.getAppListForLock()
                .b(SchedulerProvider.getInstance().computation())
                .a(SchedulerProvider.getInstance().mainThread())
                .a(FetchConsumer.create(this, lockedApp)));
    }

    final void onSecuritiesReady(List lockedApp, List list) {
        fetchSecurities(lockedApp, list);
    }

    private void fetchSecurities(final List<String> lockedApp, final List<String> results) {
        // Filled by a(Security) as items arrive, then handed as a whole to saveSecurityList from
        // s_.
        final List<Security> securities = new ArrayList<>();
        compositeSubscription.a(model.reorderLockedPackages(lockedApp, results)
                .b(SchedulerProvider.getInstance().computation())
                .a(SchedulerProvider.getInstance().mainThread())
                .b(new d.l<Security>() {
                    @Override
                    public void s_() {
                        // results, not lockedApp, is passed on as the locked list, so the count
                        // shown is results.size(). reLockEnabled is read when s_ runs, not when
                        // the fetch starts.
                        saveSecurityList(results, securities, reLockEnabled);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a(Security security) {
                        securities.add(security);
                    }
                }));
    }

    private void saveSecurityList(final List<String> lockedApp, final List<Security> securities,
                                  boolean reOrder) {
        compositeSubscription.a(model.saveLockedPackages(lockedApp, reOrder)
                .b(SchedulerProvider.getInstance().computation())
                .a(SchedulerProvider.getInstance().mainThread())
                .b(new d.l<String>() {
                    @Override
                    public void s_() {
                        view.showSecurities(securities, lockedApp.size());
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void a(String s) {
                    }
                }));
    }

    @Override
    public boolean isLockEnabled() {
        // Backed by the model's intruders switch, which setAccessEnabled writes.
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
        // This shares the model's usage-access-ignored setting with isPatternMode, so one writes
        // what the other reads.
        model.setUsageAccessSettingsIgnored(isEnabled);
    }

    @Override
    public boolean isPatternMode() {
        return model.isUsageAccessSettingsIgnored();
    }

    // Entry points for the callback classes of this package to the private handlers.
    static void callUpdateLockedCount(LockerPresenterImpl presenter, List applocks) {
        presenter.updateLockedCount(applocks);
    }

    static void callUpdateWrongCount(LockerPresenterImpl presenter, List records) {
        presenter.updateWrongCount(records);
    }

    static void callLoadSecurities(LockerPresenterImpl presenter, List lockedApp) {
        presenter.loadSecurities(lockedApp);
    }
}
