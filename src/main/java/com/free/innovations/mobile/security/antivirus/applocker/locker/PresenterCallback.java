/*
 * Action1 adapter that carries a presenter and a lock type into an RxJava subscription and passes
 * each emitted item to the presenter's onLockTypeApplied.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import rx.functions.Action1;

final class PresenterCallback implements Action1 {
    private final AppLockPresenterImpl presenter;
    private final int lockType;

    private PresenterCallback(AppLockPresenterImpl presenter, int lockType) {
        this.presenter = presenter;
        this.lockType = lockType;
    }

    public static Action1 create(AppLockPresenterImpl presenter, int lockType) {
        return new PresenterCallback(presenter, lockType);
    }

    @Override public void call(Object result) {
        // The cast assumes a String item, which holds for setLockType's Observable.just("").
        presenter.onLockTypeApplied(lockType, (String) result);
    }
}
