/*
 * Forwards each list emitted by the lock app-list load to presenter.onSecuritiesReady. The
 * lockedApp list captured in create is passed alongside it, so the installed-apps result reaches
 * fetchSecurities.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import java.util.List;

import rx.functions.Action1;

final class FetchConsumer implements Action1 {

    private final LockerPresenterImpl presenter;
    private final List lockedApp;

    private FetchConsumer(LockerPresenterImpl presenter, List lockedApp) {
        this.presenter = presenter;
        this.lockedApp = lockedApp;
    }

    public static Action1 create(LockerPresenterImpl presenter, List lockedApp) {
        return new FetchConsumer(presenter, lockedApp);
    }

    @Override
    public void call(Object o) {
        // The emission is cast to List, so a non-List value throws ClassCastException here.
        presenter.onSecuritiesReady(lockedApp, (List) o);
    }
}
