/*
 * Used as the doOnSubscribe action in saveLockedApps. It calls onSecurityLoadError, which shows
 * the empty view on the main thread before the save runs.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action0;

final class ReloadAction implements Action0 {

    private final LockerPresenterImpl presenter;

    private ReloadAction(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LockerPresenterImpl presenter) {
        return new ReloadAction(presenter);
    }

    @Override
    public void call() {
        presenter.onSecurityLoadError();
    }
}
