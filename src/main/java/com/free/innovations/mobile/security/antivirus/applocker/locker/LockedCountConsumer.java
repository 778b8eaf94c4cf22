/*
 * Receives the single list built from model.getLockedPackages in loadLockedApps. It passes that
 * list through callUpdateLockedCount, so the view shows its size as the locked count.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import java.util.List;

import rx.functions.Action1;

final class LockedCountConsumer implements Action1 {

    private final LockerPresenterImpl presenter;

    private LockedCountConsumer(LockerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LockerPresenterImpl presenter) {
        return new LockedCountConsumer(presenter);
    }

    @Override
    public void call(Object applocks) {
        LockerPresenterImpl.callUpdateLockedCount(presenter, (List) applocks);
    }
}
