package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action0;

/**
 * Calls onLoadStarted, which shows the empty view. subscribeLockerData's installed-apps load
 * uses it.
 */
final class LoadStartedAction implements Action0 {

    private final LockerPresenterImpl presenter;

    private LoadStartedAction(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LockerPresenterImpl presenter) {
        return new LoadStartedAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoadStarted();
    }
}
