/*
 * Presenter that maps the lock-settings view's getters and setters onto fields of an
 * AppLockSettings store, and applies lock-type changes after a delay through RxJava. The
 * constructor rejects null arguments and then passes itself to the view through onResult.
 * setLockType schedules a 400 ms delayed emission whose callback, a PresenterCallback, calls
 * onLockTypeApplied on the main thread to store the value and dismiss the dialog. Pending delays
 * sit in a CompositeSubscription that onHide clears, so hiding the view before a delay ends drops
 * that change.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 应用锁设置Presenter
 */

public class AppLockPresenterImpl implements LockerSettingContract.LockerSettingPresenter {

    private LockerSettingContract.LockerSettingView view;
    private AppLockSettings settings;
    /**
     * Holds every pending delayed lock-type subscription; clear() in onHide unsubscribes them but,
     * unlike unsubscribe(), leaves the composite usable for later adds after the view is shown
     * again.
     */
    private rx.subscriptions.CompositeSubscription disposables;

    public AppLockPresenterImpl(AppLockSettings settings, LockerSettingContract.LockerSettingView view) {
        this.settings = com.google.common.base.Preconditions.checkNotNull(settings);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.disposables = new rx.subscriptions.CompositeSubscription();
        // The presenter registers itself only after settings and view are assigned, so the view
        // can call back into it during onResult.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        disposables.clear();
    }

    /**
     * Writes the settings' intruders-wrong-number value, which is the same value getAutoLockTime
     * returns.
     */
    public void storeLockType(int lockType) {
        settings.setIntrudersWrongNum(lockType);
    }

    @Override
    public boolean isNumberMode() {
        // Reads the flag that setIntruderAlert writes.
        return settings.isPrivatePhotoLockScreenOff();
    }

    @Override
    public void setIntruderAlert(boolean enabled) {
        settings.setPrivatePhotoLockScreenOff(enabled);
    }

    @Override
    public boolean isIntruderAlertEnabled() {
        // Reads the flag that setReLock writes.
        return settings.isSafeMessageLockEnabled();
    }

    @Override
    public void setReLock(boolean enabled) {
        settings.setSafeMessageLockEnabled(enabled);
    }

    @Override
    public boolean isReLockEnabled() {
        // Reads the flag that setSnapshotEnabled writes.
        return settings.isSafeMessageLockScreenOff();
    }

    @Override
    public void setSnapshotEnabled(boolean enabled) {
        settings.setSafeMessageLockScreenOff(enabled);
    }

    @Override
    public void setToggled(boolean toggled) {
        settings.setVisible(toggled);
    }

    @Override
    public boolean isToggled() {
        return settings.isVisible();
    }

    @Override
    public void setLockType(final int lockType) {
        // Emits one placeholder string after 400 ms; observeOn delivers it on the main thread
        // because the callback dismisses a dialog. Two calls within 400 ms each store their own
        // type, and the later call is stored last.
        disposables.add(
                Observable.just("")
                        .delay(400L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PresenterCallback.create(this, lockType)));
    }

    /**
     * The type is stored before dismissDialog closes the choice dialog. The emitted string is not
     * used.
     */
    final void onLockTypeApplied(int lockType, String it) {
        storeLockType(lockType);
        view.dismissDialog();
    }

    @Override
    public boolean isPatternMode() {
        // Reads the flag that setNumberLockEnabled writes.
        return settings.isPrivatePhotoLockEnabled();
    }

    @Override
    public void setNumberLockEnabled(boolean enabled) {
        settings.setPrivatePhotoLockEnabled(enabled);
    }

    @Override
    public int getAutoLockTime() {
        return settings.getIntrudersWrongNum();
    }

    @Override
    public boolean isShowTip() {
        // Reads the flag that setPatternLockEnabled writes.
        return settings.isIntrudersSwitchOn();
    }

    @Override
    public void setPatternLockEnabled(boolean enabled) {
        settings.setIntrudersSwitch(enabled);
    }

    @Override
    public int getIntruderCount() {
        return settings.getUnlockPasswordStyle();
    }
}
