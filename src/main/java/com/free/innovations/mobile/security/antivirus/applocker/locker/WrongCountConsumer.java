/*
 * Receives each list emitted by the model call in verifyResetAnswer. It passes the list through
 * callUpdateWrongCount, so the view shows its size as the wrong count.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import java.util.List;

import rx.functions.Action1;

final class WrongCountConsumer implements Action1 {

    private final LockerPresenterImpl presenter;

    private WrongCountConsumer(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LockerPresenterImpl presenter) {
        return new WrongCountConsumer(presenter);
    }

    @Override
    public void call(Object records) {
        LockerPresenterImpl.callUpdateWrongCount(presenter, (List) records);
    }
}
