package com.free.innovations.mobile.security.antivirus.applocker.locker;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;

import d.f_2;

import java.util.concurrent.TimeUnit;

/**
 * 应用锁设置Presenter
 */

public class AppLockPresenterImpl implements AppLockContract.Presenter {

    private AppLockContract.View view;
    private AppLockSettings settings;
    private d.h.b_2 disposables;

    public AppLockPresenterImpl(AppLockSettings settings, AppLockContract.View view) {
        this.settings = com.google.a.a.a_2.a(settings);
        this.view = com.google.a.a.a_2.a(view);
        this.disposables = new d.h.b_2();
        // The presenter registers itself only after settings and view are assigned, so the view
        // can call back into it during setPresenter.
        this.view.setPresenter(this);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        disposables.c();
    }

    /**
     * Writes the lock type straight to settings. setLockType reaches this through
     * onLockTypeApplied.
     */
    public void setLockType2(int lockType) {
        settings.setIntrudersWrongNum(lockType);
    }

    @Override
    public boolean isNumberMode() {
        return settings.isPrivatePhotoLockScreenOff();
    }

    @Override
    public void setIntruderAlert(boolean enabled) {
        settings.setPrivatePhotoLockScreenOff(enabled);
    }

    @Override
    public boolean isIntruderAlertEnabled() {
        return settings.isSafeMessageLockEnabled();
    }

    @Override
    public void setReLock(boolean enabled) {
        settings.setSafeMessageLockEnabled(enabled);
    }

    @Override
    public boolean isReLockEnabled() {
        return settings.isSafeMessageLockScreenOff();
    }

    @Override
    public void setSnapshotEnabled(boolean enabled) {
        settings.setSafeMessageLockScreenOff(enabled);
    }

    @Override
    public void setToggled(boolean toggled) {
        settings.setToggled(toggled);
    }

    @Override
    public boolean isToggled() {
        return settings.isToggled();
    }

    @Override
    public void setLockType(final int lockType) {
        // lockType is fixed inside PresenterCallback when the chain is built, so each call applies
        // the value it was given.
        disposables.a(
                f_2.a("")
                        .b(400L, TimeUnit.MILLISECONDS)
                        .b(d.g.a_2.a())
                        .a(d.a.b.a_2.a())
                        .a(PresenterCallback.create(this, lockType)));
    }

    /**
     * The type is stored before loadSettings so that the view reloads with the new value. The
     * emitted string is not used.
     */
    final void onLockTypeApplied(int lockType, String it) {
        setLockType2(lockType);
        view.loadSettings();
    }

    @Override
    public boolean isPatternMode() {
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
