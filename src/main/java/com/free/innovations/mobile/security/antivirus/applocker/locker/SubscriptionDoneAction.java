package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action0;

/**
 * Calls onSubscriptionDone, which shows the empty view. subscribeLockerData's installed-apps load
 * uses it.
 */
final class SubscriptionDoneAction implements Action0 {

    private final LockerPresenterImpl presenter;

    private SubscriptionDoneAction(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LockerPresenterImpl presenter) {
        return new SubscriptionDoneAction(presenter);
    }

    @Override
    public void call() {
        presenter.onSubscriptionDone();
    }
}
