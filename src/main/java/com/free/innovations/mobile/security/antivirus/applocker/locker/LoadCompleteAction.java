package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action0;

/**
 * Calls the presenter's onRefreshDone, which shows the empty view. It holds no state besides the
 * presenter.
 */
final class LoadCompleteAction implements Action0 {

    private final LockerPresenterImpl presenter;

    private LoadCompleteAction(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LockerPresenterImpl presenter) {
        return new LoadCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onRefreshDone();
    }
}
