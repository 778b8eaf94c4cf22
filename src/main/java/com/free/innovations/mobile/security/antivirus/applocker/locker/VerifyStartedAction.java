package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action0;

/**
 * Calls the presenter's onVerifyStarted, which shows the empty view. It holds no state besides the
 * presenter.
 */
final class VerifyStartedAction implements Action0 {

    private final LockerPresenterImpl presenter;

    private VerifyStartedAction(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LockerPresenterImpl presenter) {
        return new VerifyStartedAction(presenter);
    }

    @Override
    public void call() {
        presenter.onVerifyStarted();
    }
}
